/*
 * Draws a progress shape directly on the canvas. setProgressValue stores a fraction and
 * invalidates, and onDraw reads it. Below 1.0, the fill is a plum shape from the left edge with a
 * slanted right edge; at 1.0 or more, the whole view is filled with the hundred-percent paint. The
 * fraction is not clamped, and setHundredPercentColor changes the full-bar colour.
 */
package com.dralevan.velrerio.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import com.dralevan.velrerio.R
import androidx.core.content.ContextCompat

class StyledProgressBar @JvmOverloads constructor(context: Context,
                                                  attrs: AttributeSet?,
                                                  defStyleInt: Int = 0)
    : View(context, attrs, defStyleInt) {

    /**
     * Fraction of the width to fill; 1.0 or more selects the full rectangle.
     */
    private var progressValue = 0f
    private val progressPaint = Paint()
    private val hundredPercentPaint = Paint()
    private var progressPath: Path

    init {
        val rect = Rect()
        progressPath = Path()

        progressPaint.color = ContextCompat.getColor(context, R.color.plum)
        progressPaint.style = Paint.Style.FILL

        // The success colour is the default for the full bar until setHundredPercentColor replaces
        // it.
        hundredPercentPaint.color = ContextCompat.getColor(context, R.color.success)
        hundredPercentPaint.style = Paint.Style.FILL
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        val currentProgress = progressValue

        if (currentProgress < 1.0f) {
            // For example, 0.4 of a 300px width gives 120px.
            val currentWidth = progressValue * width
            // Draws onto the path kept from setProgressValue. It is reset here, so repeated
            // draws without a new value start from an empty outline.
            progressPath.reset()
            progressPath.lineTo(0f, 0f)
            progressPath.lineTo(currentWidth, 0f)
            // The bottom-right corner sits half the height left of the top-right corner, which
            // slants the edge; a height of 40 shifts it by 20px.
            progressPath.lineTo(currentWidth - height / 2f, height.toFloat())
            progressPath.lineTo(0f, height.toFloat())
            canvas.drawPath(progressPath, progressPaint)
        } else {
            // The full bar is a plain rectangle covering the whole view.
            val rect = Rect(0, 0, width, height)
            canvas.drawRect(rect, hundredPercentPaint)
        }
    }

    /**
     * The colour applies at the next draw; this method does not call invalidate itself.
     */
    fun setHundredPercentColor(@ColorInt colorValue: Int) {
        hundredPercentPaint.color = colorValue
    }

    /**
     * Takes a fraction, not a percent; 0.5 means half full.
     */
    fun setProgressValue(progressPercent: Float) {
        progressValue = progressPercent
        if (progressPercent < 1f) {
            progressPath = Path()
        } else {
            val rect = Rect(0, 0, width, height)
        }
        // Requests a redraw so onDraw picks up the new value.
        invalidate()
    }

    companion object StyledProgressBarCompanion
}
