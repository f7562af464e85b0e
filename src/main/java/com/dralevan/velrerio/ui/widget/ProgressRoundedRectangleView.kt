/*
 * Paints a progress fill clipped to a rounded outline. Setting percentComplete picks the fill
 * colour, success at 100 or more and blueberry below, and then invalidates. onDraw computes the
 * fill width from the current view width, so the fill follows size changes without a new value.
 * The corner radius comes from the radius_size attribute and defaults to 12dp.
 */
package com.dralevan.velrerio.ui.widget

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import com.dralevan.velrerio.R
import androidx.core.content.ContextCompat

class ProgressRoundedRectangleView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Recomputed on every draw from the width and percentComplete.
     */
    private var filledWidth: Float = 0.toFloat()

    private var cornerRadius: Float = dpToPx(12)

    private val paint = Paint()
    private val fillPath = Path()
    private val clipPath= Path()
    /**
     * Stays false until the first draw, so fillPath is reset only from the second draw onward.
     */
    private var drawn = false

    var percentComplete = 0
        get() = field
        set(percentComplete) {
            field = percentComplete
            paint.style = Paint.Style.FILL
            paint.color = if (percentComplete >= 100) {
                ContextCompat.getColor(context, R.color.success)
            } else {
                ContextCompat.getColor(context, R.color.blueberry)
            }
            invalidate()
        }

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.ProgressRoundedRectangleView, 0, 0)
        try {
            cornerRadius = a.getDimension(R.styleable.ProgressRoundedRectangleView_radius_size, dpToPx(12))
        } finally {
            a.recycle()
        }
    }

    override fun onDraw(canvas: Canvas) {
        // For example, a width of 400 at 25 gives 100px; values above 100 give a rectangle wider
        // than the view, which the clip trims.
        filledWidth = width * (percentComplete / 100.0f)
        if (drawn) {
            // Without this reset, the rectangle from the previous draw would remain in the path
            // alongside the new one.
            fillPath.reset()
        }
        fillPath.addRect(0f, 0f, filledWidth, height.toFloat(), Path.Direction.CCW)
        clipPath.addRoundRect(0f, 0f, width.toFloat(), height.toFloat(), cornerRadius, cornerRadius, Path.Direction.CCW)
        // Clipping before drawing trims the square corners of the fill rectangle to the rounded
        // outline.
        canvas.clipPath(clipPath)
        canvas.drawPath(fillPath, paint)
        drawn = true
    }

    companion object ProgressRoundedRectangleCompanion {
        /**
         * Uses the system display density rather than the view's context; at density 2.0, 12dp
         * gives 24px.
         */
        fun dpToPx(dp: Int): Float {
            return dp * Resources.getSystem().displayMetrics.density
        }
    }
}
