/*
 * Shows progress of an amount toward a maximum, with a label. setAmounts turns the two BigDecimals
 * into a fraction truncated to two decimals, chooses the label text, and calls refreshDisplay.
 * refreshDisplay passes the fraction to StyledProgressBar and then places the label. setAmounts is
 * the only public way in, so the bar shows no progress and the labels get no text until it is
 * called. The postHalfValueTextCenter attribute controls whether labels from 50 up to 99 percent
 * are centred.
 */
package com.dralevan.velrerio.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import com.dralevan.velrerio.R
import app.util3.CurrencyFormatter
import java.math.BigDecimal
import java.math.RoundingMode

class RoundUpProgressDisplay @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val progressBar: StyledProgressBar
    private val post50PctTextView: TextView
    private val pre50PctTextView: TextView
    private val guideline50Pct: Guideline

    /**
     * Ranges from 0 to 1 for non-negative amounts; it is exactly 1.0 whenever currentAmount
     * reaches maxValue.
     */
    private var percentFraction = 0f
    /**
     * The last label passed to setAmounts; refreshDisplay reuses it.
     */
    private var displayText = ""
    private var centerPercentText = true

    init {
        val view = inflate(context, R.layout.stk_view_styled_progress_bar, this)

        progressBar = view.findViewById(R.id.progressDisplay)
        post50PctTextView = view.findViewById(R.id.post_50_pct_display_textview)
        pre50PctTextView = view.findViewById(R.id.pre_50_pct_display_textview)
        guideline50Pct = view.findViewById(R.id.guideline_50_pct)

        // attrs is null when the view is built in code, and then labels stay centred.
        if (attrs != null) {
            val a = context.obtainStyledAttributes(attrs,
                    R.styleable.RoundUpProgressDisplay,0, 0)
            // Only an explicit false changes the setting; an absent attribute defaults to true.
            if (!a.getBoolean(R.styleable.RoundUpProgressDisplay_postHalfValueTextCenter, true)) {
                centerPercentText = false
            }
            a.recycle()
        }
    }

    private fun refreshDisplay() {
        // The bar and the guideline receive the same fraction, so the guideline tracks where the
        // fill ends.
        progressBar.setProgressValue(percentFraction)
        setTextDisplayValues(displayText)
    }

    // Below half the text sits after the fill; from half on it sits inside the fill.
    private fun setTextDisplayValues(displayText: String) {
        guideline50Pct.setGuidelinePercent(percentFraction)

        when {
            percentFraction <= 0f -> {
                pre50PctTextView.gravity = Gravity.CENTER
                pre50PctTextView.text = displayText
                pre50PctTextView.visibility = View.VISIBLE
                post50PctTextView.visibility = View.GONE
            }
            percentFraction > 0f && percentFraction < .5f -> {
                pre50PctTextView.gravity = Gravity.START
                pre50PctTextView.text = displayText
                pre50PctTextView.visibility = View.VISIBLE
                post50PctTextView.visibility = View.GONE
            }
            // Because of truncation, 199 of 200 gives 0.99 and stays here; only amounts at or
            // above maxValue reach the full case.
            percentFraction >= .5f && percentFraction < 1f -> {
                post50PctTextView.visibility = View.VISIBLE
                pre50PctTextView.visibility = View.GONE
                if (!centerPercentText) {
                    post50PctTextView.gravity = Gravity.END
                } else {
                    post50PctTextView.gravity = Gravity.CENTER
                }
                post50PctTextView.text = displayText
            }
            percentFraction >= 1f -> {
                guideline50Pct.setGuidelinePercent(1f)
                post50PctTextView.gravity = Gravity.CENTER
                post50PctTextView.visibility = View.VISIBLE
                pre50PctTextView.visibility = View.GONE
                post50PctTextView.text = displayText
            }
            else -> {
                pre50PctTextView.text = displayText
            }
        }
    }

    fun setAmounts(currentAmount: BigDecimal, maxValue: BigDecimal, currentAmountString: String) {
        // At or above the maximum, the fraction is fixed at 1.0; for example, 120 of 100 gives 1.0
        // without dividing.
        percentFraction = if (currentAmount < maxValue) {
            // Scale 2 with RoundingMode.DOWN truncates, so 2 of 3 gives 0.66. A maxValue of zero
            // reaches this line only when currentAmount is negative, and divide then throws
            // ArithmeticException.
            currentAmount.divide(maxValue, 2, RoundingMode.DOWN).toFloat()
        } else {
            1.0f
        }

        // An empty string falls back to the formatted currentAmount.
        val display = if (currentAmountString.isNotEmpty()) currentAmountString else CurrencyFormatter.formatBigDecimal(currentAmount)
        displayText = display
        refreshDisplay()
    }

    companion object RoundUpProgressDisplayCompanion
}
