package app.sticky.header;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.sticky.LayoutInfo;
import headers.ViewProvider;
import measure.ItemMeasurer;

/**
 * Helper for computing sticky recyclerview headers.
 */
public class StickyHeaderHelper {
    private final StickyHeaderAdapter adapter;
    private final ViewProvider headerFinder;
    private final LayoutInfo layoutDirection;

    private final ItemMeasurer measurer;
    /**
     * Scratch rects reused by every method; each measure call overwrites them, so their contents
     * are valid only until the next measure.
     */
    private final Rect childRect = new Rect();
    private final Rect headerRect = new Rect();

    public StickyHeaderHelper(StickyHeaderAdapter adapter, ViewProvider headerFinder, LayoutInfo layoutDirection, ItemMeasurer measurer) {
        this.adapter = adapter;
        this.headerFinder = headerFinder;
        this.layoutDirection = layoutDirection;
        this.measurer = measurer;
    }

    /**
     * Find the first view in the recyclerview which is not adjacent to the header.
     *
     * @param view   parent view
     * @param header header currently occupying the top/start of the parent view
     * @return the first unobscured view in the parent
     */
    private View findFirstUnobscured(RecyclerView view, View header) {
        // If the recyclerview uses top-to-bottom or left-to-right layout, the first visible view is the topmost/leftmost in the parent view.
        // Otherwise, the first visible view is the *bottom/rightmost* in the view.
        boolean layoutReversed = layoutDirection.isLayoutReversed(view);
        // Reversed layouts scan from the last child down to 0 with step -1; otherwise the scan
        // runs from 0 up.
        int start = layoutReversed ? view.getChildCount() - 1 : 0;
        int end = layoutReversed ? -1 : 1;
        // The bounds check keeps i within [0, childCount - 1], so a parent with no children
        // returns null at once.
        for (int i = start; i >= 0 && i <= view.getChildCount() - 1; i += end) {
            View child = view.getChildAt(i);
            // The result of getFirstVisibleItemPosition is passed as the orientation;
            // isViewAdjacentToHeader compares it with RecyclerView.VERTICAL.
            if (!isViewAdjacentToHeader(view, child, header, layoutDirection.getFirstVisibleItemPosition(view))) {
                return child;
            }
        }
        // Also reached when every child touches the header.
        return null;
    }

    /**
     * Both padding getters return 0 unless the layout manager's getClipToPadding() is true, so clamping and push
     * thresholds then ignore padding.
     */
    private int getStartPadding(RecyclerView parent) {
        return parent.getLayoutManager().getClipToPadding() ? parent.getPaddingLeft() : 0;
    }

    private int getTopPadding(RecyclerView parent) {
        return parent.getLayoutManager().getClipToPadding() ? parent.getPaddingTop() : 0;
    }

    /**
     * Valid positions are 0 to itemCount - 1; an empty adapter makes every position invalid.
     */
    private boolean isInvalidPosition(int position) {
        return position < 0 || position >= adapter.getItemCount();
    }

    /**
     * Compute the header view's bounds, placing it just before the given item but not beyond the parent's padding.
     *
     * @param headerBounds    Output.
     * @param parent          parent recyclerview
     * @param stickyHeader    view representing header
     * @param itemInHeaderSet Visible item that is part of the current header
     * @param firstVisible    layout orientation of the parent
     */
    private void computeHeaderRect(Rect headerBounds, RecyclerView parent, View stickyHeader, View itemInHeaderSet, int firstVisible) {
        // childRect now holds the header's measured insets, which the placement below adds around
        // it.
        measurer.measure(childRect, stickyHeader);
        int marginStart = 0;
        int marginTop = 0;
        // The item's own margins are subtracted so the header lines up with the item's outer edge,
        // not its content.
        ViewGroup.LayoutParams layoutParams = itemInHeaderSet.getLayoutParams();
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) layoutParams;
            marginStart = margins.leftMargin;
            marginTop = margins.topMargin;
        }
        int left;
        int top;
        // In this class, 1 (RecyclerView.VERTICAL) selects vertical math. The max() pins the
        // header at padding plus inset once the item scrolls past. Example: item top 30, header
        // 40, insets 0, padding 8 gives max(-10, 8) = 8.
        if (firstVisible == 1) {
            top = Math.max(itemInHeaderSet.getTop() - marginTop - stickyHeader.getHeight() - childRect.bottom, getTopPadding(parent) + childRect.top);
            left = itemInHeaderSet.getLeft() - marginStart + childRect.left;
        } else {
            // In the horizontal case the cross axis follows the item directly and the clamp
            // applies to left instead.
            top = itemInHeaderSet.getTop() - marginTop + childRect.top;
            left = Math.max(itemInHeaderSet.getLeft() - marginStart - stickyHeader.getWidth() - childRect.right, getStartPadding(parent) + childRect.left);
        }
        // Size always equals the header view's current width and height; only the origin is
        // computed.
        headerBounds.set(left, top, left + stickyHeader.getWidth(), top + stickyHeader.getHeight());
    }

    /**
     * Checks whether the next header comes close enough to the current header that the current one has to be pushed.
     *
     * @return true if the header offset should be shifted
     */
    private boolean shouldPushHeader(RecyclerView parent, View stickyHeader) {
        // The first child that the current header does not touch is the candidate for the next
        // header.
        View unobscured = findFirstUnobscured(parent, stickyHeader);
        int unobscuredPosition = parent.getChildAdapterPosition(unobscured);
        // An unobscured child with no adapter position, or none at all, never causes a push.
        if (unobscuredPosition == RecyclerView.NO_POSITION) {
            return false;
        }
        boolean reverseLayout = layoutDirection.isLayoutReversed(parent);
        // Position 0 is skipped because it cannot be the next header; only the start of a new
        // group can push.
        if (unobscuredPosition > 0 && isStickyHeader(unobscuredPosition, reverseLayout)) {
            View nextHeader = headerFinder.getView(parent, unobscuredPosition);
            // childRect gets the next header's insets and headerRect gets the current header's;
            // the comparison uses both.
            measurer.measure(childRect, nextHeader);
            measurer.measure(headerRect, stickyHeader);
            int firstVisible = layoutDirection.getFirstVisibleItemPosition(parent);
            if (firstVisible == 1) {
                int unobscuredTop = unobscured != null ? unobscured.getTop() : 0;
                int threshold = parent.getPaddingTop() + stickyHeader.getBottom();
                // Push once the next header's top edge enters the current header's space. Example:
                // padding 0, insets 0, current bottom 40, unobscured top 70, next height 40 gives
                // 30 < 40, so it pushes.
                return unobscuredTop - childRect.bottom - nextHeader.getHeight() - childRect.top < threshold + headerRect.top + headerRect.bottom;
            } else {
                // Horizontal layout; check the left.
                int unobscuredLeft = unobscured != null ? unobscured.getLeft() : 0;
                int threshold = parent.getPaddingLeft() + stickyHeader.getRight();
                return unobscuredLeft - childRect.right - nextHeader.getWidth() - childRect.left < threshold + headerRect.left + headerRect.right;
            }
        }
        return false;

    }

    /**
     * Test if decoration view is adjacent to / overlapping with stickyHeader (i.e. that there is no gap between the view and the header).
     *
     * @param parent       recyclerview
     * @param maybeBelow   decoration view
     * @param stickyHeader the sticky header view
     * @param orientation  orientation of the parent recyclerview
     * @return true if the decoration view is "attached" to the header(rather than being some distance below it)
     */
    private boolean isViewAdjacentToHeader(RecyclerView parent, View maybeBelow, View stickyHeader, int orientation) {
        // The cast assumes the child carries RecyclerView.LayoutParams, which holds for views
        // attached to a RecyclerView.
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) maybeBelow.getLayoutParams();
        measurer.measure(childRect, stickyHeader);
        int position = parent.getChildAdapterPosition(maybeBelow);
        // Views count only when their header is the same instance as stickyHeader; any other view,
        // or one without a position, is treated as not adjacent.
        if (position != RecyclerView.NO_POSITION && headerFinder.getView(parent, position) == stickyHeader) {
            if (orientation == RecyclerView.VERTICAL) {
                int childTop = maybeBelow.getTop() - params.topMargin;
                int threshold = stickyHeader.getBottom() + childRect.bottom + childRect.top;
                // Equality counts as adjacent, so a child flush with the header's bottom edge plus
                // insets is still attached.
                return childTop <= threshold;
            } else {
                int childLeft = maybeBelow.getLeft() - params.leftMargin;
                int threshold = stickyHeader.getRight() + childRect.right + childRect.left;
                return childLeft <= threshold;
            }
        }
        return false;
    }

    /**
     * Pushes the header up(vertically-oriented) or to the left(horizontally-oriented) to the new correct position.
     *
     * @param parent          recyclerview
     * @param orientation     orientation, used to determine which axis we should be adjusting on
     * @param headerBounds    output, header bounds (should be the same rect computed by computeHeaderRect)
     * @param currentHeader   the currently-displayed header
     * @param firstUnobscured first view not adjacent to the currently-displayed header
     * @param nextHeader      the view for the next header
     */
    private void pushHeaderOffset(RecyclerView parent, int orientation, Rect headerBounds, View currentHeader, View firstUnobscured, View nextHeader) {
        measurer.measure(childRect, nextHeader);
        measurer.measure(headerRect, currentHeader);
        if (orientation == RecyclerView.VERTICAL) {
            int topPadding = getTopPadding(parent);
            // Threshold is the smallest start the header can have: padding plus the current
            // header's insets on both sides.
            int threshold = topPadding + headerRect.top + headerRect.bottom;
            int nextTop = firstUnobscured.getTop() - nextHeader.getHeight() - childRect.bottom - childRect.top;
            // Example: padding 0, insets 0, first unobscured top 70, next header 40 gives nextTop
            // 30; current height 40 gives newTop -10, so top moves up by 10.
            int newTop = nextTop - currentHeader.getHeight() - threshold;
            if (newTop < threshold) {
                // Only the top edge is adjusted here; the other edges stay as computeHeaderRect
                // set them.
                headerBounds.top += newTop;
            }
        } else {
            int startPadding = getStartPadding(parent);
            int threshold = startPadding + headerRect.left + headerRect.right;
            int nextStart = firstUnobscured.getLeft() - nextHeader.getWidth() - childRect.right - childRect.left;
            int newStart = nextStart - currentHeader.getWidth() - threshold;
            if (newStart < threshold) {
                headerBounds.left += newStart;
            }
        }
    }

    /**
     * Returns true if the item at the given position starts a new header group of the {@link StickyHeaderAdapter}.
     *
     * @param itemPosition position to test
     * @param reversed     whether the layout is reversed
     */
    public boolean isStickyHeader(int itemPosition, boolean reversed) {
        // Out-of-range positions never start a group.
        if (isInvalidPosition(itemPosition)) return false;

        final long currentId = adapter.getHeaderId(itemPosition);
        // Items with a negative id have no header, even at the start of the list.
        if (currentId < 0) {
            return false;
        }
        // The previous item in reading order is the next index when the layout is reversed.
        int previousFilledPosition = itemPosition + (reversed ? 1 : -1);
        // A missing neighbour counts as id -1. Example: ids [5, 5, 7] give headers at 0 and 2, or
        // at 2 and 1 when reversed.
        final long prevId = isInvalidPosition(previousFilledPosition) ? -1 : adapter.getHeaderId(previousFilledPosition);
        // First item is always a header.
        return itemPosition == (reversed ? adapter.getItemCount() - 1 : 0)
                || currentId != prevId;
    }

    /**
     * Returns true if the given view is at the edge location in its layout axis and its position has a header defined in {@link StickyHeaderAdapter}.
     *
     * @param child    the item view
     * @param position the position for the current view
     */
    public boolean isHeaderStuck(View child, int orientation, int position) {
        // childRect gets the child's insets, so "at the edge" means the child has reached or
        // passed the start of its own insets.
        measurer.measure(childRect, child);
        boolean atPerpendicularEdge = orientation == RecyclerView.VERTICAL ? child.getTop() <= childRect.top : child.getLeft() <= childRect.left;
        // Children whose position has a negative header id are never stuck.
        return atPerpendicularEdge && adapter.getHeaderId(position) >= 0;
    }

    /**
     * Compute the offsets of the header and, if requested, push it aside when the next header reaches it.
     *
     * @param headerRect  the output rectangle. this is the actual x/y offset on the screen, not relative to the current view.
     * @param parent      the parent view
     * @param header      the header for the current view
     * @param itemView    the recyclerview item for the current header (may not be the first in the batch)
     * @param atEdge      whether we're at the edge of the items with the header.
     */
    public void computeOffsets(Rect headerRect, RecyclerView parent, View header, View itemView, boolean atEdge) {
        // Used as the orientation for placement; 1 selects vertical math, as in computeHeaderRect.
        int firstVisible = layoutDirection.getFirstVisibleItemPosition(parent);

        computeHeaderRect(headerRect, parent, header, itemView, firstVisible);
        // Only the stuck item's header can be pushed; group-start headers further down stay where
        // computeHeaderRect placed them.
        if (atEdge && shouldPushHeader(parent, header)) {
            // shouldPushHeader returns only a boolean, so the unobscured child is found a second
            // time here.
            View firstUnobscured = findFirstUnobscured(parent, header);
            int unobscuredPosition = parent.getChildAdapterPosition(firstUnobscured);
            View nextHeader = headerFinder.getView(parent, unobscuredPosition);
            pushHeaderOffset(parent, layoutDirection.getFirstVisibleItemPosition(parent), headerRect, header, firstUnobscured, nextHeader);
        }
    }
}
