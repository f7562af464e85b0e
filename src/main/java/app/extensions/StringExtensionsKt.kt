/*
 * Holds String helpers: JSON parsing through org.json or a Gson from GsonFactory, HTML to Spanned
 * in legacy mode, JWT payload decoding, per-character unicode escaping and bad-word replacement.
 */
@file:JvmName("StringExtensionsKt")

package app.extensions

import android.text.Spanned
import android.util.Base64
import androidx.core.text.HtmlCompat
import app.format.GsonFactory
import app.util3.StringSanitizer
import org.json.JSONObject

fun String.toJsonObject(): JSONObject = JSONObject(this)

fun <T> String.fromJsonClass(classType: Class<T>): T =
    GsonFactory.create14().fromJson(this, classType)

fun String.fromHtml2(): Spanned =
    HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_LEGACY)

fun String.fromHtml(): Spanned = fromHtml2()

/**
 * Decodes only the JWT payload (middle part). Not a secure token validation - for payload inspection only.
 */
fun String.decodeJwtPayload(): String? {
    val parts = this.split(".")
    // For "a.b.c" the payload is "b". A string with no dot yields null, invalid Base64 is caught
    // and gives null, and the bytes are read with the platform's default charset.
    if (parts.size > 1) {
        return try {
            val decoded = Base64.decode(parts[1], Base64.URL_SAFE)
            String(decoded)
        } catch (e: IllegalArgumentException) {
            null
        }
    }
    return null
}

/**
 * Escapes every character of the input as a backslash-u hex sequence
 */
fun escapeUnicode(input: String?): String? {
    if (input.isNullOrEmpty()) return input
    val b = StringBuilder()
    return try {
        for (c in input) {
            if (c > 0x80.toChar()) {
                b.append("\\u").append(Integer.toHexString(c.code).padStart(4, '0'))
            } else {
                b.append("\\u00").append(Integer.toHexString(c.code).padStart(2, '0'))
            }
        }
        b.toString()
    } catch (ignored: Exception) {
        input
    }
}

fun String?.filterBadWordsWithReplacement(
    badWords: List<String>,
    replacementText: String = "****"
): String {
    val src = this ?: return ""
    // A null receiver gives an empty string, and an empty list returns the text unchanged.
    // Otherwise every match of the built pattern becomes replacementText.
    if (badWords.isEmpty()) return src
    val pattern = StringSanitizer.buildBadWordRegex(badWords)
    return src.replace(pattern, replacementText)
}

fun String?.filterBadWords(badWords: List<String>): String =
    this.filterBadWordsWithReplacement(badWords)
