package app.galretro

import app.util3.StringUtils

/**
 * Base for classes that normalize string fields from a parsed reply.
 */
open class ValueSanitizer {

    // For values that should never be null
    protected fun sanitizeText(str: String?): String =
        StringUtils.trim(emptyIfMissing(str))

    // Treats null and the literal strings "undefined" and "null" as empty
    fun emptyIfMissing(str: String?): String =
        if (str == null || str == "undefined" || str == "null") "" else str
}
