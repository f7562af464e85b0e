/*
 * Draws the theme's listDivider drawable over RecyclerView items whose adapter view type is in the
 * given list. Each such item gets one line along its bottom edge and one along its top edge. Both
 * lines are shifted by the item's translationY, so they follow items while they animate. When the
 * list clips to its padding, the lines are limited to the padded area.
 */
package app.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt

open class DividerItemDecoration(context: Context?, viewTypesWithDivider: IntArray) : RecyclerView.ItemDecoration() {

    private var dividerDrawable: Drawable? = null
    private var secondaryDivider: Drawable? = null
    private val attrs: IntArray = intArrayOf(android.R.attr.listDivider)
    private val bounds = Rect()

    private val viewTypes: IntArray = viewTypesWithDivider

    companion object {
        const val DEFAULT_VIEW_TYPE = 1
    }

    /**
     * Both drawables come from the same attribute at index 0, so the top and bottom lines look
     * alike. A null context leaves both null, and onDrawOver then draws nothing.
     */
    init {
        with(context?.obtainStyledAttributes(attrs)) {
            dividerDrawable = this?.getDrawable(0)
            secondaryDivider = this?.getDrawable(0)
            this?.recycle()
        }
    }

    private fun drawDividers(canvas: Canvas, parent: RecyclerView) {
        canvas.save()
        // With clipToPadding, the lines span only the area inside the horizontal padding and the
        // canvas is clipped to the padded box. Otherwise they span the full width. save and
        // restore undo the clip afterwards.
        val (left, right) = if (parent.clipToPadding) {
            (parent.paddingLeft to parent.width - parent.paddingRight).also { (left, right) ->
                canvas.clipRect(left, parent.paddingTop, right, parent.height - parent.paddingBottom)
            }
        } else {
            0 to parent.width
        }
        val size = parent.childCount
        for (i in 0 until size) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            // Without an adapter every item counts as DEFAULT_VIEW_TYPE, so items get lines only
            // if 1 is in the list.
            val currentViewType = parent.adapter?.getItemViewType(position) ?: DEFAULT_VIEW_TYPE
            if (viewTypes.contains(currentViewType)) {
                parent.getDecoratedBoundsWithMargins(child, bounds)
                // The bottom line sits inside the item's bounds and ends on its bottom edge. For
                // example, bounds.bottom 200, translationY 10.4 (rounded to 10) and a drawable
                // height of 2 draw it from 208 to 210.
                val bottom = bounds.bottom + child.translationY.roundToInt()
                val top = bottom - (dividerDrawable?.intrinsicHeight ?: 0)
                dividerDrawable?.setBounds(left, top, right, bottom)
                dividerDrawable?.draw(canvas)
                // The top line starts on the item's top edge and extends down by the secondary
                // drawable's own height.
                val topSecondary = bounds.top + child.translationY.roundToInt()
                secondaryDivider?.setBounds(left, topSecondary, right, topSecondary + (secondaryDivider?.intrinsicHeight ?: 0))
                secondaryDivider?.draw(canvas)
            }
        }
        canvas.restore()
    }

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // Skips drawing until a layout manager is set, since item bounds come from it; only the
        // primary drawable is checked here.
        if (parent.layoutManager == null || dividerDrawable == null) {
            return
        }
        drawDividers(canvas, parent)
    }
}
