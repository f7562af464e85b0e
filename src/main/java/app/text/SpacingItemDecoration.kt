package app.text

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A recycler view item decoration for adding uniform spacing around items.
 *
 * @param spacing The amount of spacing to add to view, in px
 */
class SpacingItemDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Only the first item gets top spacing; every other item's top gap comes from the bottom
        // spacing of the item above, so gaps stay at one spacing, not two.
        if (parent.getChildAdapterPosition(view) == 0) outRect.top = spacing
        outRect.left = spacing
        outRect.right = spacing
        outRect.bottom = spacing
    }

}
