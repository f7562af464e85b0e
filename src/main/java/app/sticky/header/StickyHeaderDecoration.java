/*
 * Draws headers from a StickyHeaderAdapter over a RecyclerView and reserves room for them.
 * getItemOffsets adds the header's size plus measured insets before the first item of each header
 * group. onDrawOver walks the visible children; for each one that starts a group or sits at the
 * leading edge it gets the header view from the ViewProvider, asks StickyHeaderHelper for its
 * bounds (pushed aside when the next header arrives) and draws it through ChildOverlayDecoration.
 * The public constructor builds every collaborator so they share one LayoutInfo and one
 * ItemMeasurer.
 */
package app.sticky.header;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.decoration.ChildOverlayDecoration;
import app.sticky.LayoutInfo;
import app.sticky.LinearLayoutInfo;
import headers.MeasuredViewProvider;
import headers.ViewProvider;
import measure.ItemMeasurer;

/**
 * Item decoration that draws sticky headers supplied by a {@link StickyHeaderAdapter}.
 */
public class StickyHeaderDecoration extends RecyclerView.ItemDecoration {
    private final StickyHeaderAdapter adapter;
    private final LayoutInfo layoutDirection;
    private final ViewProvider headerFinder;
    private final ChildOverlayDecoration headerDrawer;
    private final ItemMeasurer headerMeasurer;
    private final StickyHeaderHelper helper;

    /**
     * One Rect per adapter position, reused by onDrawOver across frames instead of allocating each
     * draw.
     */
    private final SparseArray<Rect> headerRects = new SparseArray<>();
    /**
     * Scratch rect for computeItemOffset; its contents are valid only during one call.
     */
    private final Rect tempRect = new Rect();

    public StickyHeaderDecoration(StickyHeaderAdapter adapter) {
        this(adapter, new LinearLayoutInfo(), new ItemMeasurer());
    }

    private StickyHeaderDecoration(StickyHeaderAdapter adapter, LayoutInfo layouts, ItemMeasurer measurer) {
        this(adapter, layouts, measurer, new ChildOverlayDecoration(layouts), new MeasuredViewProvider(adapter, layouts));
    }

    private StickyHeaderDecoration(StickyHeaderAdapter adapter, LayoutInfo layoutDirection, ItemMeasurer headerMeasurer, ChildOverlayDecoration headerDrawer, ViewProvider headerFinder) {
        this(adapter, headerDrawer, layoutDirection, headerMeasurer, headerFinder, new StickyHeaderHelper(adapter, headerFinder, layoutDirection, headerMeasurer));
    }

    private StickyHeaderDecoration(StickyHeaderAdapter adapter, ChildOverlayDecoration headerDrawer,
                                   LayoutInfo layoutDirection, ItemMeasurer headerMeasurer, ViewProvider headerFinder, StickyHeaderHelper helper) {
        this.adapter = adapter;
        this.headerFinder = headerFinder;
        this.layoutDirection = layoutDirection;
        this.headerDrawer = headerDrawer;
        this.headerMeasurer = headerMeasurer;
        this.helper = helper;
    }


    /**
     * Writes the measurer's insets into tempRect, then sets only the leading offset: top when the
     * value equals RecyclerView.VERTICAL, left otherwise. Example: a 40 px high header with insets
     * of 4 top and 6 bottom reserves 50 px above the item.
     */
    private void computeItemOffset(Rect offsets, View headerView, int orientation) {
        headerMeasurer.measure(tempRect, headerView);
        if (orientation == RecyclerView.VERTICAL) {
            offsets.top = headerView.getHeight() + tempRect.top + tempRect.bottom;
        } else {
            offsets.left = headerView.getWidth() + tempRect.left + tempRect.right;
        }
    }


    /**
     * Get the header view for the position.
     *
     * @param parent   recyclerview
     * @param position position of the header
     * @return the view for the header at the position
     */
    public View findHeaderView(RecyclerView parent, int position) {
        return headerFinder.getView(parent, position);
    }

    /**
     * If the view is the first of a header group, reserves space for the header before it.
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        int itemPosition = parent.getChildAdapterPosition(view);
        // Children being removed or not yet bound have no adapter position, so no space is
        // reserved for them.
        if (itemPosition == RecyclerView.NO_POSITION) return;

        // Only the first item of a group gets space; the reversed flag matters because in a
        // reversed layout the previous item is position + 1.
        if (helper.isStickyHeader(itemPosition, layoutDirection.isLayoutReversed(parent))) {
            View headerView = findHeaderView(parent, itemPosition);
            // The value from getFirstVisibleItemPosition is what computeItemOffset compares
            // against RecyclerView.VERTICAL to pick the axis.
            computeItemOffset(outRect, headerView, layoutDirection.getFirstVisibleItemPosition(parent));
        }
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(canvas, parent, state);

        final int childCount = parent.getChildCount();
        // Nothing to draw when there are no children or the adapter is empty.
        if (childCount <= 0 || adapter.getItemCount() <= 0) {
            return;
        }

        for (int i = 0; i < childCount; i++) {
            View item = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(item);
            if (position != RecyclerView.NO_POSITION) {
                // atEdge is true when the item's leading side is at or before its measured inset
                // and it has a header id, so its group header stays pinned even if the item is not
                // first in its group.
                boolean atEdge = helper.isHeaderStuck(item, layoutDirection.getFirstVisibleItemPosition(parent), position);
                if (atEdge || helper.isStickyHeader(position, layoutDirection.isLayoutReversed(parent))) {
                    final View header = headerFinder.getView(parent, position);
                    // Reuses the cached rect for this position, creating it only on first use.
                    Rect offsets = headerRects.get(position);
                    if (offsets == null) {
                        offsets = new Rect();
                        headerRects.put(position, offsets);
                    }
                    // computeOffsets overwrites all four sides before any push, so a reused rect
                    // carries no stale bounds into the draw.
                    helper.computeOffsets(offsets, parent, header, item, atEdge);
                    headerDrawer.drawItem(parent, canvas, header, offsets);
                }
            }
        }
    }
}
