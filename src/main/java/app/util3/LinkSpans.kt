/*
 * Builds spannable text in which chosen tokens are styled as links, bold and without underline, in
 * the theme's link color resolved through HtmlUtils. Tokens with a listener become clickable and
 * pass the context to it on tap; tokens mapped to null get the same look but no click handling.
 * linkify finds each token and delegates to setLinkSpan, which mutates and returns the same
 * builder.
 */
package app.util3

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.ClickableSpan
import android.view.View
import com.dralevan.R

object LinkSpans {

    /**
     * A fun interface, so callers can pass a lambda as the listener.
     */
    fun interface LinkClickListener {
        fun onLinkClick(context: Context)
    }

    /** Applies a link span to the first occurrence of each key of [linkMap] in the message. */
    @JvmStatic
    fun linkify(message: String, linkMap: Map<String, LinkClickListener?>, context: Context): SpannableStringBuilder {
        var spanned = SpannableStringBuilder(message)
        for ((token, listener) in linkMap) {
            // A token missing from the message gets no span.
            val start = message.indexOf(token)
            if (start < 0) continue
            spanned = setLinkSpan(spanned, start, start + token.length, context, listener)
        }
        return spanned
    }

    @JvmStatic
    fun setLinkSpan(
        spanned: SpannableStringBuilder,
        start: Int,
        end: Int,
        context: Context,
        listener: LinkClickListener?
    ): SpannableStringBuilder {
        // With no listener a plain CharacterStyle is used, so the token looks like a link but does
        // not react to taps.
        val span: CharacterStyle = if (listener != null) object : ClickableSpan() {
            override fun onClick(view: View) {
                listener.onLinkClick(context)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = HtmlUtils.resolveColorInt(context, R.attr.textColorLink)
                ds.isUnderlineText = false
                ds.isFakeBoldText = true
            }
        } else object : CharacterStyle() {
            override fun updateDrawState(ds: TextPaint) {
                ds.color = HtmlUtils.resolveColorInt(context, R.attr.textColorLink)
                ds.isUnderlineText = false
                ds.isFakeBoldText = true
            }
        }
        // Exclusive on both ends, so text inserted later at either edge is not covered by the
        // span.
        spanned.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spanned
    }
}
