/*
 * Formats a fraction as a US-locale percent string with a new formatter on each call, so 0.1234
 * with at most one fraction digit gives "12.3%".
 */
package app.util3

import java.text.NumberFormat
import java.util.Locale

object PercentFormatter {

    @JvmStatic
    fun formatPercentDigits(value: Double, maximumFractionalDigits: Int, minimumFractionalDigits: Int = 0): String {
        val formatter = getFormatter()
        formatter.minimumFractionDigits = minimumFractionalDigits
        formatter.maximumFractionDigits = maximumFractionalDigits
        return formatter.format(value)
    }

    private fun getFormatter(): NumberFormat =
        NumberFormat.getPercentInstance(Locale.US)
}
