/*
 * Formats doubles, BigDecimals and numeric strings as US dollar or plain amounts, and parses
 * strings back into numbers. Every call that reaches DecimalFormat builds a new instance through
 * createFormatter, so no formatter is shared between calls. formatValue is the sign-aware path: it
 * handles zero itself, adds an optional plus sign and picks two or up to four decimals through
 * formatMoneyDecimals or formatNumber. String inputs pass through parseBigDecimal, where empty or
 * unreadable text becomes zero instead of throwing.
 */
package app.util3

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale
import kotlin.math.abs

object CurrencyFormatter {

    @JvmStatic
    fun formatCurrency(value: Double): String {
        if (value == 0.0) return "$0.00"
        // Amounts under one dollar in magnitude keep up to four decimals, so 0.125 gives "$0.125"
        // while 1.5 gives "$1.50"; negatives get DecimalFormat's default "-" ahead of the dollar
        // sign, as in "-$2.50".
        return formatValue(value, showPlus = false, withDollar = true, decOverride = if (abs(value) < 1.0) 4 else 2)
    }

    @JvmStatic
    fun formatCurrencyNullable(value: Double?, showPlus: Boolean): String {
        return formatValue(value ?: 0.0, showPlus = showPlus, withDollar = true, decOverride = 2)
    }

    @JvmStatic
    fun formatValue(value: Double, showPlus: Boolean, withDollar: Boolean, decOverride: Int): String {
        // Zero returns before the sign step, so showPlus never yields "+$0.00".
        if (value == 0.0) return if (withDollar) "$0.00" else "0.00"
        val sign = if (showPlus && value > 0.0) "+" else ""
        // Only decOverride == 4 changes the pattern; any other value gives exactly two decimals.
        val body = if (withDollar) formatMoneyDecimals(value, decOverride)
        else formatNumber(value, decOverride)
        return sign + body
    }

    @JvmStatic
    fun formatNumberPrecise(value: Double, showPlus: Boolean): String {
        return formatValue(value, showPlus = showPlus, withDollar = false, decOverride = 4)
    }

    @JvmStatic
    fun formatDollarsPrecise(value: Double?, showPlus: Boolean): String {
        return formatValue(value ?: 0.0, showPlus = showPlus, withDollar = true, decOverride = 4)
    }

    // --- JVM DecimalFormat helpers ---

    private fun createDollarFormatter(): NumberFormat {
        // Locale.US supplies the comma grouping and period decimal symbols; applyPattern then
        // replaces the currency pattern, where "$" is a literal prefix rather than the locale
        // currency sign.
        val fmt = NumberFormat.getCurrencyInstance(Locale.US) as DecimalFormat
        fmt.applyPattern("$#,###,###,##0.00")
        return fmt
    }

    private fun createFormatter(pattern: String?): NumberFormat {
        // A null or empty pattern falls back to the two-decimal dollar pattern.
        val fmt = if (pattern.isNullOrEmpty()) {
            createDollarFormatter()
        } else {
            val currencyFormat = NumberFormat.getCurrencyInstance(Locale.US) as DecimalFormat
            currencyFormat.applyPattern(pattern)
            currencyFormat
        }
        return fmt
    }

    @JvmStatic
    fun parseBigDecimal(value: String?): BigDecimal {
        // Null, empty or unparsable text after currency symbols are stripped yields zero rather
        // than an exception.
        return if (value.isNullOrEmpty()) BigDecimal(0.0) else try {
            BigDecimal(StringSanitizer.removeCurrencySymbols(value.trim()))
        } catch (e: NumberFormatException) {
            BigDecimal(0.0)
        }
    }

    @JvmStatic
    fun parseDouble(value: String?): Double {
        return if (value.isNullOrEmpty()) 0.0 else try {
            StringSanitizer.removeCurrencySymbols(value.trim()).toDouble()
        } catch (e: NumberFormatException) {
            0.0
        }
    }

    @JvmStatic
    fun parseInt(value: String?): Int {
        return if (value.isNullOrEmpty()) 0 else try {
            // If the sanitized text is not a whole number, toInt throws and 0 is returned.
            StringSanitizer.removeCurrencySymbols(value.trim()).toInt()
        } catch (e: NumberFormatException) {
            0
        }
    }

    @JvmStatic
    fun formatDollars(value: Double): String {
        return createDollarFormatter().format(value)
    }

    @JvmStatic
    fun formatStringDollars(value: String?): String {
        return createDollarFormatter().format(parseBigDecimal(value))
    }

    @JvmStatic
    fun formatBigDecimal(value: BigDecimal): String {
        return createDollarFormatter().format(value)
    }

    @JvmStatic
    fun formatDollarsNullable(value: Double?): String {
        // Null gives an empty string here, whereas formatCurrencyNullable maps null to "$0.00".
        return if (value == null) "" else createDollarFormatter().format(value)
    }

    @JvmStatic
    fun formatMoney(value: Double): String = formatWithPattern(value, "$#,###,###,##0.00")

    @JvmStatic
    fun formatMoneyDecimals(value: Double, decimal: Int): String {
        // With decimal 4 the pattern shows two to four fraction digits; otherwise exactly two.
        val pattern = if (decimal == 4) "$#,###,###,##0.00##" else "$#,###,###,##0.00"
        return formatWithPattern(value, pattern)
    }

    @JvmStatic
    fun formatStringMoney(value: String): String = formatStringWithPattern(value, "$#,###,###,##0.00")

    /**
     * No fraction digits, so DecimalFormat's default half-even rounding applies: 2.5 gives "$2"
     * and 3.5 gives "$4".
     */
    @JvmStatic
    fun formatWholeDollars(value: Double): String = formatWithPattern(value, "$#,###,##0")
    @JvmStatic
    fun formatStringWholeDollars(value: String?): String = formatStringWithPattern(value, "$#,###,##0")
    @JvmStatic
    fun formatBigWholeDollars(value: BigDecimal): String = formatBigDecimalWithPattern(value, "$#,###,##0")

    @JvmStatic
    fun formatNumber(value: Double, decimal: Int): String {
        val pattern = if (decimal == 4) "#,###,###,##0.00##" else "#,###,###,##0.00"
        return formatWithPattern(value, pattern)
    }

    @JvmStatic
    fun formatStringNumber(value: String): String = formatStringWithPattern(value, "#,###,###,##0.00")

    /**
     * No grouping separator, so 1234.5 gives "1234.50".
     */
    fun formatTwoDecimals(value: Double): String = formatWithPattern(value, "#0.00")

    fun formatPlainNumber(value: Double): String = formatWithPattern(value, "#,###,###,##0.00")

    @JvmStatic
    fun formatPlainTwo(value: Double): String = formatValue(value, showPlus = false, withDollar = false, decOverride = 2)

    /**
     * Goes through formatValue, so 0 gives "$0.00" and positives never get a plus sign.
     */
    @JvmStatic
    fun formatIntDollars(value: Int): String = formatCurrencyNullable(value.toDouble(), showPlus = false)

    // --- Pattern helpers ---

    @JvmStatic
    fun formatWithPattern(value: Double, pattern: String): String {
        return createFormatter(pattern).format(value)
    }

    private fun formatStringWithPattern(value: String?, pattern: String): String {
        return createFormatter(pattern).format(parseBigDecimal(value))
    }

    @JvmStatic
    fun formatBigDecimalWithPattern(value: BigDecimal, pattern: String): String {
        return createFormatter(pattern).format(value)
    }

    @JvmStatic
    fun formatCentsString(value: String?): String {
        if (value.isNullOrEmpty()) return ""
        // A whitespace-only result passes the empty check, then trims to "" and makes BigDecimal
        // throw, which is caught as "".
        val trimmed = StringSanitizer.removeCurrencyAndSeparators(value)
        if (trimmed.isEmpty()) return ""
        return try {
            // The input is read as cents: "12345" becomes 12345.00 / 100 = "$123.45", and
            // "12399.9" becomes 12399.90 / 100 = 123.999, floored at scale 2 to "$123.99".
            val amount = BigDecimal(trimmed.trim())
                .setScale(2, RoundingMode.FLOOR)
                .divide(BigDecimal(100), RoundingMode.FLOOR)
            formatBigDecimal(amount)
        } catch (e: NumberFormatException) {
            ""
        }
    }

    /** Widens an int to a double. */
    @JvmStatic
    fun intToDouble(value: Int): Double = value.toDouble()
}
