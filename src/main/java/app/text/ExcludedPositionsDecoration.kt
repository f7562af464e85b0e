/*
 * Wraps the framework divider decoration so that items whose layout position appears in the given
 * list get no divider offset, while every other item gets the normal divider spacing.
 */
package app.text

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

// A divider decoration that excludes provided item positions.
class ExcludedPositionsDecoration(context: Context?, orientation: Int, private val excludePositions: List<Int>) : DividerItemDecoration(context, orientation) {
    /**
     * A null position, as when the list has no layout manager, is never in the list, so it counts
     * as included.
     */
    private fun isPositionIncluded(position: Int?): Boolean {
        return !excludePositions.contains(position)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (isPositionIncluded(parent.layoutManager?.getPosition(view))) {
            super.getItemOffsets(outRect, view, parent, state)
        } else {
            // Set no offset for excluded position
            outRect[0, 0, 0] = 0
        }
    }
}
