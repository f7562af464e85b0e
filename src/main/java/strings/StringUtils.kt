package strings

/** Text helpers for names built from several parts. */
object StringUtils {
    /** The text without surrounding blanks, inner runs of blanks folded into one space. */
    @JvmStatic
    fun sanitize(text: String): String = text.trim().replace(Regex("\\s+"), " ")

    /** The text without leading and trailing blanks. */
    @JvmStatic
    fun trim(text: String): CharSequence = text.trim()
}
