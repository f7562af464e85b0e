package text

/** String comparisons shared by the token models. */
object StringUtils {
    /** True when both are null or both hold the same text, ignoring case if asked. */
    @JvmStatic
    fun matches(first: String?, second: String?, ignoreCase: Boolean): Boolean =
        first.equals(second, ignoreCase)

    /** Index of [search] in [text] from [startIndex], or -1 when absent. */
    @JvmStatic
    fun indexOf(text: String, search: String, startIndex: Int, ignoreCase: Boolean): Int =
        text.indexOf(search, startIndex, ignoreCase)
}
