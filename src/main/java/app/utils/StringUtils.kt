/*
 * Extension helpers for display text: toSpanned turns a string into styled text and parses it as
 * HTML only when asked, while truncate cuts text to a character limit.
 */
package app.utils

import android.os.Build
import android.text.Html
import android.text.Spanned
import android.text.SpannedString

import app.device2.HtmlTagHandler

import com.brabelia.mobilesdk.utils.HtmlParser

fun String.toSpanned(htmlSupport: Boolean): Spanned {
    if (!htmlSupport) return SpannedString(this)

    // The text is wrapped in one enclosing element before parsing. On API 24 and later, the
    // flag-based fromHtml is used.
    val value = "<dummy>$this</dummy>"
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        Html.fromHtml(value, Html.FROM_HTML_MODE_LEGACY, null, HtmlParser(HtmlTagHandler()))
    } else {
        @Suppress("DEPRECATION")
        Html.fromHtml(value, null, HtmlParser(HtmlTagHandler()))
    }
}

/**
 * The trailing text is added only when the text is cut, so the result can be longer than maxChars,
 * e.g. "abcdef".truncate(3, "...") gives "abc...".
 */
fun String.truncate(maxChars: Int, trailing: String = ""): String {
    return when {
        length > maxChars -> take(maxChars) + trailing
        else -> this
    }
}
