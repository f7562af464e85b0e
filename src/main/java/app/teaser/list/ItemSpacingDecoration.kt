/*
 * Adds fixed left and right padding to every list item and splits the vertical spacing so the two
 * list ends get the full amount.
 */
package app.teaser.list

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ItemSpacingDecoration(
    private val topSpacing: Int,
    private val bottomSpacing: Int,
    private val leftSpacing: Int,
    private val rightSpacing: Int
) :
    RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.left = leftSpacing
        outRect.right = rightSpacing
        // With topSpacing and bottomSpacing of 16, the first item gets 16 above and 8 below, and
        // middle items get 8 and 8, so neighbours sit 16 apart. A single-item list matches
        // position 0 first.
        when (parent.getChildAdapterPosition(view)) {
            0 -> {
                outRect.top = topSpacing
                outRect.bottom = bottomSpacing/2
            }
            state.itemCount - 1 -> {
                outRect.top = topSpacing/2
                outRect.bottom = bottomSpacing
            }
            else -> {
                outRect.top = topSpacing/2
                outRect.bottom = bottomSpacing/2
            }
        }
    }

}
