package app.format

import android.annotation.SuppressLint
import android.content.Context
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.dralevan.design.R

object PriceTextStyler {

    fun TextView.setFormattedPrice(change: Double, priceFormatted: String, context: Context) {
        text = priceFormatted
        applyChangeStyle(change, context)
    }

    /**
     * Applies color and prefix styling based on price change direction.
     *
     * - Success color with "+" prefix for positive change
     * - Error color for negative change
     * - Black for zero change
     */
    @SuppressLint("SetTextI18n")
    fun TextView.applyChangeStyle(change: Double, context: Context) {
        // A "+" is added only for positive change; negative text is expected to carry its own
        // minus sign. Applying the style twice adds "+" again.
        val prefix = if (change > 0) "+" else ""
        text = "$prefix$text"
        setTextColor(colorForChange(change, context))
    }

    /**
     * Returns the color for the given price change value.
     * Positive = success, negative = error, zero = black.
     */
    fun colorForChange(change: Double, context: Context): Int {
        // The comparison is exact, so 0.0 and -0.0 both count as zero and get black. NaN fails
        // both tests and is also black.
        return when {
            change > 0 -> ContextCompat.getColor(context, R.color.success)
            change < 0 -> ContextCompat.getColor(context, R.color.error)
            else -> ContextCompat.getColor(context, R.color.black)
        }
    }

    /**
     * Applies the success or error color to the given text view.
     *
     * @param success whether to use the success color
     */
    fun applyStatusColor(success: Boolean, context: Context, textView: TextView) {
        val colorRes = if (success) R.color.success else R.color.error
        textView.setTextColor(ContextCompat.getColor(context, colorRes))
    }
}
