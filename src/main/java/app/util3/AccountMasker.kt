package app.util3

import java.util.regex.Pattern

object AccountMasker {

    const val BULLET = '\u2022' // •

    // --- Phone formatting (Android-free) ---

    /** (AAA) BBB-CCCC from the first 10 characters; returns null if fewer than 10. */
    @JvmStatic
    fun formatPhoneNumber(number: String?): String? {
        // Only the first ten characters are used; anything past index 10 is dropped, and no check
        // is made that they are digits.
        if (number == null || number.length < 10) return null
        val area = number.substring(0, 3)
        val prefix = number.substring(3, 6)
        val line = number.substring(6, 10)
        return "($area) $prefix-$line"
    }

    /** Take the last four chars; if less than four, returns the same string. Null -> "". */
    @JvmStatic
    fun takeLastFour(value: String?): String {
        if (value == null) return ""
        return if (value.length >= 4) value.substring(value.length - 4) else value
    }

    /** Mask to ••1234 (default maskLength = 2 bullets before last four). */
    @JvmStatic
    fun maskAccountNumber(accountNumber: String?, maskLength: Int = 2): String {
        return buildString {
            // Null or blank input yields an empty string rather than bare bullets.
            if (!accountNumber.isNullOrBlank()) {
                // A zero or negative maskLength adds no bullets, so the result is just the last
                // four characters.
                if (maskLength > 0) repeat(maskLength) { append(BULLET) }
                append(takeLastFour(accountNumber))
            }
        }
    }

    /** Split a masked string into (text before the mask, bullets with digits). */
    @JvmStatic
    fun splitMaskedNumber(maskedAccountNumber: String): Array<String?> {
        // The match needs at least one bullet directly followed by digits; a string without
        // bullets leaves both slots null.
        val p = Pattern.compile("•+\\d+")
        val m = p.matcher(maskedAccountNumber)
        val out = arrayOfNulls<String>(2)
        if (m.find()) {
            // Slot 0 is the text before the first match, slot 1 the bullets plus digits; later
            // matches are ignored.
            out[0] = maskedAccountNumber.substring(0, m.start())
            out[1] = m.group()
        }
        return out
    }

    /** Prefixes the value with [count] bullets, optionally preceded by a space. */
    fun maskString(value: String, count: Int, pretty: Boolean): String {
        return buildString {
            if (pretty) append(" ")
            if (count > 0) repeat(count) { append(BULLET) }
            append(value)
        }
    }

    // Convenience alias
    @JvmStatic
    fun maskDefault(accountNumber: String?): String = maskAccountNumber(accountNumber)
}
