/*
 * Draws the theme's list divider under each RecyclerView child whose view type is listed in
 * viewTypesWithDivider. The drawable is read once at construction. Drawing is skipped when the
 * drawable or the layout manager is missing. The divider is clipped to the padding when the list
 * clips to it.
 */
package app.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt

open class DividerItemDecoration2(context: Context?, private val viewTypesWithDivider: IntArray) : RecyclerView.ItemDecoration() {
    private val attrs = intArrayOf(android.R.attr.listDivider)
    private val bounds = Rect()
    private var divider: Drawable? = null

    init {
        // A null context leaves divider null, so nothing is ever drawn.
        val typedArray = context?.obtainStyledAttributes(attrs)
        divider = typedArray?.getDrawable(0)
        typedArray?.recycle()
    }

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.layoutManager != null && divider != null) {
            drawDividers(canvas, parent)
        }
    }

    private fun drawDividers(canvas: Canvas, parent: RecyclerView) {
        // save and restore undo the padding clip, so later drawing on the canvas is not clipped by
        // it.
        canvas.save()

        val left: Int
        val right: Int

        if (parent.clipToPadding) {
            left = parent.paddingLeft
            right = parent.width - parent.paddingRight
            canvas.clipRect(left, parent.paddingTop, right, parent.height - parent.paddingBottom)
        } else {
            left = 0
            right = parent.width
        }

        val childCount = parent.childCount
        var i = 0
        while (childCount > 0 && i < childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            // With no adapter the view type falls back to 1, so the child gets a divider only if 1
            // is listed.
            val viewType = parent.adapter?.getItemViewType(position) ?: 1
            if (viewType in viewTypesWithDivider) {
                parent.getDecoratedBoundsWithMargins(child, bounds)
                // The divider sits on the child's bottom edge and follows its translation
                val bottom = bounds.bottom + child.translationY.roundToInt()
                // Example: a decorated bottom of 200, translationY of 3.4 and a 2-pixel divider
                // give bottom 203 and top 201.
                val top = bottom - (divider?.intrinsicHeight ?: 0)
                divider?.setBounds(left, top, right, bottom)
                divider?.draw(canvas)
            }
            i++
        }

        canvas.restore()
    }
}
