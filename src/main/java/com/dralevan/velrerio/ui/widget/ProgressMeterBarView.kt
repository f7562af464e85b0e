/*
 * Draws a percentage bar with a text label. Setting percentComplete caps the value at 100 for the
 * label, passes the raw value to the inner ProgressRoundedRectangleView, which paints the fill,
 * and then places the formatted label. The label goes into one of two text views according to the
 * capped fraction, and a guideline is moved to that same fraction. The views are found in init, so
 * the layout is inflated before any value can be set. The center_percent_text attribute decides
 * whether labels from 50 up to 99 percent are centred or aligned to the end.
 */
package com.dralevan.velrerio.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import com.dralevan.velrerio.R
import app.util3.NumberFormatter

class ProgressMeterBarView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val roundedRectangleView: ProgressRoundedRectangleView
    private val post50PctTextView: TextView
    private val pre50PctTextView: TextView
    private val guideline50Pct: Guideline

    /**
     * Capped fraction shared by the setter and setTextDisplayValues; inputs from 0 to 100 give 0
     * to 1, and negative inputs stay negative because only the top end is capped.
     */
    private var percentFraction = 0f
    private var centerPercentText = true

    var percentComplete = 0
        get() = field
        set(percentCompleteValue) {
            field = percentCompleteValue
            // Worked values: 37 gives 0.37, 150 gives 1.0, and -5 gives -0.05.
            percentFraction = Math.min(percentCompleteValue, 100) / 100.0f
            // The uncapped value goes to the rectangle, which switches to its success colour at
            // 100 or more.
            roundedRectangleView.percentComplete = percentComplete
            // The label is built from the capped fraction, so an input of 150 is formatted from
            // 100.0 and not from 150.
            setTextDisplayValues(NumberFormatter.formatFixed((percentFraction * 100).toDouble(), 0) + "%")
        }

    init {
        // Inflating with this as the root attaches the layout, so the findViewById calls below can
        // resolve the child views.
        val view = inflate(context, R.layout.view_progress_meter_bar, this)

        roundedRectangleView = view.findViewById(R.id.progress_rounded_rectangle_view)
        post50PctTextView = view.findViewById(R.id.post_50_pct_display_textview)
        pre50PctTextView = view.findViewById(R.id.pre_50_pct_display_textview)
        guideline50Pct = view.findViewById(R.id.guideline_50_pct)

        val a = context.obtainStyledAttributes(attrs, R.styleable.ProgressMeterBarView, 0, 0)
        try {
            // When the attribute is absent, the default of true keeps labels centred; the finally
            // block recycles the TypedArray even if reading it throws.
            centerPercentText = a.getBoolean(R.styleable.ProgressMeterBarView_center_percent_text, true)
        } finally {
            a.recycle()
        }
    }

    // Below half the text sits after the fill; from half on it sits inside the fill.
    private fun setTextDisplayValues(displayText: String) {
        guideline50Pct.setGuidelinePercent(percentFraction)

        when {
            // Zero and negative fractions show the label centred in the pre-half view.
            percentFraction <= 0f -> {
                pre50PctTextView.gravity = Gravity.CENTER
                pre50PctTextView.text = displayText
                pre50PctTextView.visibility = VISIBLE
                post50PctTextView.visibility = GONE
            }
            // For example, 0.3 puts the label start-aligned in the pre-half view.
            percentFraction > 0f && percentFraction < .5f -> {
                pre50PctTextView.gravity = Gravity.START
                pre50PctTextView.text = displayText
                pre50PctTextView.visibility = VISIBLE
                post50PctTextView.visibility = GONE
            }
            // This case covers 0.5 up to 0.99; only this range honours centerPercentText.
            percentFraction >= .5f && percentFraction < 1f -> {
                post50PctTextView.visibility = VISIBLE
                pre50PctTextView.visibility = GONE
                if (!centerPercentText) {
                    post50PctTextView.gravity = Gravity.END
                } else {
                    post50PctTextView.gravity = Gravity.CENTER
                }
                post50PctTextView.text = displayText
            }
            percentFraction >= 1f -> {
                // At full, the guideline is pinned to the end and the label is always centred,
                // whatever the attribute says.
                guideline50Pct.setGuidelinePercent(1f)
                post50PctTextView.gravity = Gravity.CENTER
                post50PctTextView.visibility = VISIBLE
                pre50PctTextView.visibility = GONE
                post50PctTextView.text = displayText
            }
            else -> {
                pre50PctTextView.text = displayText
            }
        }
    }

    companion object ProgressMeterBarCompanion
}
