/*
 * Gives each RecyclerView item `spacing` pixels on its right and none on its other sides, the last
 * item included.
 */
package decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int spacing;

    public SpacingItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    /**
     * All four sides are assigned, so no earlier value in outRect is left behind.
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = 0;
        outRect.right = spacing;
        outRect.bottom = 0;
        outRect.top = 0;
    }
}
