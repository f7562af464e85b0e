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
        // Rounds to the nearest whole dollar before either branch, and the test uses the
        // rounded value, so a value that rounds to 1000 takes the abbreviated branch.
        val rounded = java.lang.Math.floor(value.toDouble() + 0.5)
        return if (rounded >= 1000.0) {
            "$" + NumberFormatter.abbreviateLong(rounded.toLong())
        } else {
            CurrencyFormatter.formatWholeDollars(rounded)
        }
    }

    companion object
}
