/*
 * Adds bottomSpacing below only the last item of the list. With 5 items, position 4 gets the
 * spacing and positions 0 to 3 get none.
 */
package app.ui.spacing

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpacingItemDecoration(private val bottomSpacing: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.bottom = if (parent.getChildAdapterPosition(view) == state.itemCount - 1)
            bottomSpacing
        else
            0
    }
}
