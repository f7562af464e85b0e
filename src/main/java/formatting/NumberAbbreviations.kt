package formatting

import app.util3.NumberFormatter
import kotlin.math.abs

object NumberAbbreviations {
    /** Abbreviates with K/M/B/T (e.g. 1,234,567 -> "1.2M"); currency values get a "$" after any sign. */
    @JvmStatic
    fun abbreviate(value: Double, isCurrency: Boolean): String {
        val text = if (abs(value) >= 1_000_000_000_000) NumberFormatter.formatWithPattern(value / 1_000_000_000_000, "#0.0") + "T"
        else NumberFormatter.abbreviate(value)
        if (!isCurrency) return text
        return if (text.startsWith("-")) "-$" + text.substring(1) else "$$text"
    }
}
