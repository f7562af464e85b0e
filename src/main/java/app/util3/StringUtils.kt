/*
 * Small text helpers: case changes applied to each delimited part, a bad-word check against every
 * BadWordPattern regex, prefixing text that starts with a dash, HTML-to-text conversion, and
 * joining a JSONObject's keys into one separated string.
 */
package app.util3

import app.extensions.fromHtml2
import com.dralevan.MobileBanking.utilities.BadWordPattern
import org.json.JSONException
import org.json.JSONObject
import java.util.Locale
import java.util.regex.Pattern

object StringUtils {

    fun String.capitalizeParts(delimiter: String): String =
        split(delimiter).joinToString(delimiter) { it.capitalize(Locale.getDefault()) }

    /** Each delimited part of the text in lower case, e.g. an account subtype shown under its name. */
    fun lowercaseParts(text: String, delimiter: String): String =
        text.split(delimiter).joinToString(delimiter) { it.lowercase(Locale.getDefault()) }

    fun containsBadWord(text: String?): Boolean {
        if (text != null) {
            for (item in BadWordPattern.values()) {
                // Each pattern is compiled again on every call, and the first match ends the
                // search.
                val pattern = Pattern.compile(item.regex)
                if (pattern.matcher(text).find()) {
                    return true
                }
            }
        }
        return false
    }

    @JvmStatic
    fun prependIfDash(text: String?, prepend: String): String? =
        if (text?.startsWith("-") == true) "$prepend $text" else text

    fun trim(value: String): String = value.fromHtml2().toString()

    @JvmStatic
    fun isNullOrEmpty(value: String?): Boolean =
        value == null || value.isEmpty()

    @JvmStatic
    @Throws(JSONException::class)
    fun joinKeys(json: JSONObject?, separator: Char, onlyTrue: Boolean): String {
        var result = ""
        // A null object, an object without keys, or the NUL character as the separator all give
        // "".
        if (json == null || json.names() == null || json.names().length() == 0 || separator == 0.toChar()) return result
        val keys = json.names()
        for (index in 0 until keys.length()) {
            val key = keys.getString(index)
            if (onlyTrue) {
                // With onlyTrue set, a value that is neither a boolean nor the string "true" or
                // "false" makes getBoolean throw a JSONException out of this method.
                if (json.getBoolean(key)) {
                    result = "$result$key$separator"
                }
            } else {
                result = "$result$key$separator"
            }
        }
        // Drops the trailing separator: {"a": true, "b": false} with ',' and onlyTrue builds "a,"
        // and returns "a". trimEnd also strips any separator characters at the end of the last
        // key.
        return result.trimEnd(separator)
    }
}
