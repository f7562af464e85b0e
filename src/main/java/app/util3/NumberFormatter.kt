/*
 * Turns doubles, longs and decimal strings into display text using fixed US-locale DecimalFormat
 * patterns. formatNumber and formatCurrency choose a pattern from a grouping flag, a zero-padding
 * flag and a digit count, and most other helpers are thin wrappers that fix those arguments.
 * getFormatter builds a new formatter on each call, so calls share no formatter state. abbreviate
 * and abbreviateLong shorten large values with unit letters. The rounding helpers format a value
 * and parse the text back to a Double, and closestValue picks the nearest element of a list.
 */
package app.util3

import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale
import kotlin.math.abs

object NumberFormatter {

    /**
     * Iterated in insertion order, smallest unit first; abbreviateLong relies on this so that its
     * last match is the largest unit not above the value.
     */
    private val UNIT_SUFFIXES: Map<Long, String> = mapOf(
        1000L to "k",
        1000000L to "M",
        1000000000L to "G",
        1000000000000L to "T",
        1000000000000000L to "P",
        1000000000000000000L to "E"
    )

    @JvmStatic
    fun abbreviate(number: Double): String {
        val absNumber = abs(number)
        return when {
            // The thresholds test the magnitude, but the signed value is divided, so -1500.0 gives
            // -1.5 and "-1.5K", while 1_234_567.0 gives "1.2M".
            absNumber >= 1_000_000_000 -> formatWithPattern(number / 1_000_000_000, "#0.0") + "B"
            absNumber >= 1_000_000 -> formatWithPattern(number / 1_000_000, "#0.0") + "M"
            absNumber >= 1_000 -> formatWithPattern(number / 1_000, "#0.0") + "K"
            else -> formatWithPattern(number, "#0")
        }
    }

    @JvmStatic
    fun format2(value: Double): String = formatWithSign(value, false)

    @JvmStatic
    fun formatWithPattern(value: Double, format: String): String = formatPattern(value, format)

    @JvmStatic
    fun formatWithSign(value: Double, includeSign: Boolean): String {
        val sign = if (includeSign && value > 0) "+" else ""
        // Values strictly between zero and one get up to four fraction digits so that small
        // amounts stay visible: 0.01234 gives "0.0123", while 1234.5 gives "1,234.50".
        val digits = if (abs(value) >= 1.0 || abs(value) == 0.0) 2 else 4
        return sign + formatNumber(value, digits, useGroupingSeparator = true, padWithZeros = true)
    }

    @JvmStatic
    fun formatDecimal(value: Double): String =
        formatNumber(value, 2, useGroupingSeparator = true, padWithZeros = true)

    @JvmStatic
    fun formatPercent(value: Double?): String =
        if (value != null) formatNumber(value, 2, useGroupingSeparator = false, padWithZeros = true) + "%" else ""

    /** The day change amount of a holding, two decimals; "" when unknown. */
    @JvmStatic
    fun formatDayChange(value: Double?): String =
        if (value != null) formatNumber(value, 2, useGroupingSeparator = true, padWithZeros = true) else ""

    @JvmStatic
    fun formatPercentWithDigits(value: Double?, fractionDigits: Int): String =
        if (value != null) formatNumber(value, fractionDigits, useGroupingSeparator = false, padWithZeros = true) + "%" else ""

    @JvmStatic
    fun formatSignedPercent(value: Double): String {
        val sign = if (value > 0) "+" else ""
        return sign + formatNumber(value, 2, useGroupingSeparator = false, padWithZeros = true) + "%"
    }

    @JvmStatic
    fun formatNullable(value: Double?): String = formatOrDefault(value)

    @JvmStatic
    fun formatOrDefault(value: Double?, default: String = ""): String =
        value?.let { formatWithSign(it, true) } ?: default

    @JvmStatic
    fun roundTo(value: Double, decimals: Int): Double =
        roundValue(value, decimals, false)

    @JvmStatic
    fun roundValue(value: Double, decimals: Int, signed: Boolean): Double =
        roundValueFull(value, decimals, signed, false)

    /**
     * The signed flag is passed on as the grouping flag, and removing commas lets grouped output
     * parse. For example, roundTo(1234.567, 2) uses "#.##", formats to "1234.57" and returns
     * 1234.57.
     */
    @JvmStatic
    fun roundValueFull(value: Double, decimals: Int, signed: Boolean, padWithZeros: Boolean): Double =
        formatNumber(value, decimals, signed, padWithZeros).replace(",", "").toDouble()

    @JvmStatic
    fun formatFixed(value: Double, decimals: Int): String =
        formatFixedWith(value, decimals, false)

    @JvmStatic
    fun formatFixedWith(value: Double, decimals: Int, signed: Boolean): String =
        formatNumber(value, decimals, signed, false)

    @JvmStatic
    fun abbreviateLong(value: Long): String {
        // Long.MIN_VALUE has no positive counterpart, so it is moved up by one before the sign is
        // split off.
        if (value == Long.MIN_VALUE) {
            return abbreviateLong(Long.MIN_VALUE + 1)
        }

        if (value < 0) {
            return "-" + abbreviateLong(-1 * value)
        }

        if (value < 1000) {
            return value.toString()
        }

        var divisor: Long = 0
        var suffix = ""

        for ((key, unit) in UNIT_SUFFIXES) {
            // Together the two tests hold exactly when value >= key. Later, larger keys overwrite
            // earlier ones, and because value is at least 1000 here, the divisor is never left at
            // zero.
            if (value == key || (value > key && value / key >= 1)) {
                divisor = key
                suffix = unit
            }
        }

        // Keeps one decimal only below 100 tenths of the unit when it is not a whole number
        val truncated = value / (divisor / 10)
        // The division is on longs, so it truncates: 1_234_567 with divisor 1_000_000 gives 12
        // tenths and "1.2M", 1_999 gives 19 and "1.9k", 2_000 gives 20 and "2k", and 150_000 gives
        // 1500 and "150k".
        return if (truncated >= 100 || truncated / 10.0 == (truncated / 10).toDouble()) {
            (truncated / 10).toString() + suffix
        } else {
            (truncated / 10.0).toString() + suffix
        }
    }

    @JvmStatic
    fun formatSmart(value: Double): String {
        val truncated = value.toInt()
        return when {
            // A positive fractional part selects two decimals, otherwise none: 12.5 gives "12.50"
            // and 12.0 gives "12".
            value > truncated -> formatNumber(value, 2, useGroupingSeparator = true, padWithZeros = true)
            else -> formatNumber(value, 0, useGroupingSeparator = true, padWithZeros = true)
        }
    }

    @JvmStatic
    fun formatSignedWhole(value: Double): String = formatFixedWith(value, 0, true)

    /**
     * Uses the same pattern table as formatNumber, but the amount arrives as text and is parsed by
     * CurrencyFormatter.parseBigDecimal before formatting. Digit counts other than 0, 1, 2, 4 and
     * 5 fall back to two.
     */
    @JvmStatic
    fun formatCurrency(amount: String, decimals: Int, signed: Boolean, padWithZeros: Boolean): String {
        val pattern = if (signed) {
            if (padWithZeros) {
                when (decimals) {
                    0 -> "###,###,##0"
                    1 -> "###,###,##0.0"
                    2 -> "###,###,##0.00"
                    4 -> "###,###,##0.00##"
                    5 -> "###,###,##0.00###"
                    else -> "###,###,##0.00"
                }
            } else {
                when (decimals) {
                    0 -> "###,###,##0"
                    1 -> "###,###,##0.#"
                    2 -> "###,###,##0.##"
                    4 -> "###,###,##0.####"
                    5 -> "###,###,##0.#####"
                    else -> "###,###,##0.##"
                }
            }
        } else {
            if (padWithZeros) {
                when (decimals) {
                    0 -> "#0"
                    1 -> "#0.0"
                    2 -> "#0.00"
                    4 -> "#0.0000"
                    5 -> "#0.00000"
                    else -> "#0.00"
                }
            } else {
                when (decimals) {
                    0 -> "#"
                    1 -> "#.#"
                    2 -> "#.##"
                    4 -> "#.####"
                    5 -> "#.#####"
                    else -> "#.##"
                }
            }
        }
        return formatCurrencyPattern(amount, pattern)
    }

    @JvmStatic
    fun formatAuto(value: Double): String =
        if (value % 1 == 0.0) {
            // Adding 0.0 turns -0.0 into 0.0, so a negative zero prints as "0" instead of "-0".
            formatNumber(value + 0.0, 0, useGroupingSeparator = false, padWithZeros = true)
        } else {
            formatNumber(value, 2, useGroupingSeparator = false, padWithZeros = false)
        }

    @JvmStatic
    fun closestValue(list: List<Double>, target: Double): Double {
        if (list.size == 0) return 0.0
        var minDiff = abs(list[0] - target)
        var index = 0
        for (i in 1 until list.size) {
            val diff = abs(list[i] - target)
            if (diff < minDiff) {
                index = i
                minDiff = diff
            }
        }
        return list[index]
    }

    private fun formatPattern(value: Double, pattern: String): String {
        val formatter = getFormatter(pattern)
        return formatter.format(value)
    }

    private fun formatCurrencyPattern(amount: String, pattern: String): String {
        val formatter = getFormatter(pattern)
        val number = CurrencyFormatter.parseBigDecimal(amount)
        return formatter.format(number)
    }

    @JvmStatic
    fun formatNumber(value: Double, decimals: Int, useGroupingSeparator: Boolean, padWithZeros: Boolean): String {
        val pattern = if (useGroupingSeparator) {
            if (padWithZeros) {
                when (decimals) {
                    0 -> "###,###,##0"
                    1 -> "###,###,##0.0"
                    2 -> "###,###,##0.00"
                    4 -> "###,###,##0.00##"
                    5 -> "###,###,##0.00###"
                    else -> "###,###,##0.00"
                }
            } else {
                when (decimals) {
                    0 -> "###,###,##0"
                    1 -> "###,###,##0.#"
                    2 -> "###,###,##0.##"
                    4 -> "###,###,##0.####"
                    5 -> "###,###,##0.#####"
                    else -> "###,###,##0.##"
                }
            }
        } else {
            if (padWithZeros) {
                when (decimals) {
                    0 -> "#0"
                    1 -> "#0.0"
                    2 -> "#0.00"
                    4 -> "#0.0000"
                    5 -> "#0.00000"
                    else -> "#0.00"
                }
            } else {
                when (decimals) {
                    0 -> "#"
                    1 -> "#.#"
                    2 -> "#.##"
                    4 -> "#.####"
                    5 -> "#.#####"
                    else -> "#.##"
                }
            }
        }
        return formatPattern(value, pattern)
    }

    private fun getFormatter(pattern: String): DecimalFormat {
        val dfs = NumberFormat.getNumberInstance(Locale.US) as DecimalFormat
        dfs.applyPattern(pattern)
        return dfs
    }
}
