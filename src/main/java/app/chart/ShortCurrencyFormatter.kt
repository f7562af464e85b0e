package app.chart

import com.github.mikephil.charting.formatter.ValueFormatter
import app.util3.CurrencyFormatter
import app.util3.NumberFormatter

/**
 * Currency formatter for chart labels.
 * Values from 1000 upwards are shown in abbreviated form, smaller values as whole dollars.
 */
class ShortCurrencyFormatter : ValueFormatter() {
    override fun getFormattedValue(value: Float): String {
        // Rounds up before either branch, so 999.2 becomes 1000 but still takes the whole-dollar
        // branch because the test uses the unrounded value.
        val rounded = java.lang.Math.ceil(value.toDouble())
        return if (value >= 1000f) {
            "$" + NumberFormatter.abbreviateLong(rounded.toLong())
        } else {
            CurrencyFormatter.formatWholeDollars(rounded)
        }
    }

    companion object
}
