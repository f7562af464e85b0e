package app.decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.insets.InsetsCalculator;
import app.sticky.LayoutInfo;

/**
 * Clips children when displayed inside a parent.
 */
public class ChildOverlayDecoration {
    /**
     * Not thread-safe: clipRect is one shared instance reused on every drawItem call, so drawItem
     * must only run on the drawing thread.
     */
    private final InsetsCalculator insetsCalculator;
    private final LayoutInfo orientationHelper;
    private final Rect clipRect = new Rect();

    public ChildOverlayDecoration(LayoutInfo orientationHelper) {
        this(orientationHelper, new InsetsCalculator());
    }

    /**
     * Sets outClipRect to the parent's padded bounds, less the child's inset on the right or bottom edge.
     */
    private void computeClipBounds(Rect outClipRect, RecyclerView parent, View child) {
        // calculateInsets fills outClipRect with the child's insets. The right or bottom value is
        // read as an argument below, before set overwrites all four fields.
        insetsCalculator.calculateInsets(outClipRect, child);
        // A vertically scrolling layout trims the child's right inset from the right edge, and any
        // other layout trims the bottom inset. Example: width 1080, padding 16, right inset 40 gives right =
        // 1024.
        if (parent.getLayoutManager().canScrollVertically()) {
            outClipRect.set(
                    parent.getPaddingLeft(),
                    parent.getPaddingTop(),
                    parent.getWidth() - parent.getPaddingRight() - outClipRect.right,
                    parent.getHeight() - parent.getPaddingBottom()
            );
        } else {
            outClipRect.set(
                    parent.getPaddingLeft(),
                    parent.getPaddingTop(),
                    parent.getWidth() - parent.getPaddingRight(),
                    parent.getHeight() - parent.getPaddingBottom() - outClipRect.bottom
            );
        }
    }

    public void drawItem(RecyclerView parent, Canvas canvas, View child, Rect offsets) {
        // save/restore brackets both the clip and the translate, so neither carries over to later
        // children.
        canvas.save();
        // The clip applies only when the layout manager's getClipToPadding() returns true. Otherwise the child
        // draws unclipped.
        if (parent.getLayoutManager().getClipToPadding()) {
            computeClipBounds(clipRect, parent, child);
            canvas.clipRect(clipRect);
        }

        // Translating after clipping keeps the clip in parent coordinates while the child draws at
        // its offset.
        canvas.translate(offsets.left, offsets.top);
        child.draw(canvas);
        canvas.restore();
    }

    private ChildOverlayDecoration(LayoutInfo orientationHelper, InsetsCalculator insetsCalculator) {
        this.orientationHelper = orientationHelper;
        this.insetsCalculator = insetsCalculator;
    }
}
