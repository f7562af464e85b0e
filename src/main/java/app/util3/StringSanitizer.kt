/*
 * Strips dollar signs, commas or periods from text with a character-class regex and trims it,
 * returning "0" for null input. It also builds a case-insensitive whole-word alternation regex
 * from a word list.
 */
package app.util3

object StringSanitizer {

    @JvmStatic
    fun removeCurrencySymbols(value: String?): String =
        strip(value, "[\$,]")

    @JvmStatic
    fun removeCurrencyAndSeparators(value: String?): String =
        strip(value, "[\$,.]")

    @JvmStatic
    fun removeDollarSign(value: String?): String =
        strip(value, "[\$]")

    fun buildBadWordRegex(badWords: List<String>): Regex =
        Regex(badWords.joinToString(separator = "\\b|\\b", prefix = "(?i)\\b", postfix = "\\b"))

    private fun strip(value: String?, pattern: String): String =
        value?.replace(Regex(pattern), "")?.trim() ?: "0"
}
