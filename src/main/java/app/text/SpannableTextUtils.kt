/*
 * Builds styled text for text views: fully bold strings, a bold range, a clickable coloured bold
 * range, and plain text joined with a bold suffix. Each function returns a new span-carrying
 * string for the caller to set on a view.
 */
package app.text

import android.graphics.Typeface
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import kotlin.reflect.KFunction0

object SpannableTextUtils {

/**
 * Null or empty parts are skipped, and the space is added only before a non-empty bold part, so
 * "Total" and "5" give "Total 5", while an empty first part gives " 5".
 */
fun concat(normal: String?, bold: SpannableString?): SpannableStringBuilder {
    return SpannableStringBuilder().apply {
        if (!normal.isNullOrEmpty()) append(normal)
        if (!bold.isNullOrEmpty()) {
            append(" ")
            append(bold)
        }
    }
}

fun bold(str: String?): SpannableString {
    // A null input becomes an empty string carrying a zero-length span.
    return SpannableString(str ?: "").apply {
        setSpan(StyleSpan(Typeface.BOLD), 0, str?.length ?: 0, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}

fun boldRange(str: String?, start: Int, end: Int): SpannableString {
    // start and end must lie within str with start not after end, or setSpan throws.
    return SpannableString(str).apply {
        setSpan(StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}

fun clickableSpan(
    str: String?,
    isUnderlined: Boolean,
    colorRes: Int,
    start: Int,
    end: Int,
    listener: KFunction0<Unit>
): SpannableString {
    // All three spans share one range and use inclusive flags, so text inserted at either edge
    // also picks up the click, bold and colour styling.
    return SpannableString(str).apply {
        setSpan(object : ClickableSpan() {
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // The default state colours the text as a link and underlines it, so this line
                // decides the underline.
                ds.isUnderlineText = isUnderlined
            }

            // Taps reach the listener only when the text view has a movement method such as
            // LinkMovementMethod.
            override fun onClick(widget: View) = listener.invoke()
        }, start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE)

        setSpan(StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        setSpan(ForegroundColorSpan(colorRes), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
    }
}
}
