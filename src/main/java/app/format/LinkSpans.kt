/*
 * Builds spannable text in which chosen ranges are drawn in a bold, non-underlined link color and
 * can react to clicks. buildLinkMessage and buildLinkedText both go through applyLinkSpan, which
 * uses a clickable span when a listener exists and a color-only span otherwise. Click-data spans
 * are built on their own and take their color from a resource provider rather than from a theme
 * attribute passed in by the caller.
 */
package app.format

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.ClickableSpan
import android.view.View
import androidx.annotation.AttrRes
import app.resources.ResourceProvider
import app.util3.HtmlUtils
import com.dralevan.design.R

/**
 * Object to build linked messages.
 */
object LinkSpans {


    /**
     * A click reports the fixed clickData string to the listener; with a null listener the click
     * does nothing, but the styling still applies.
     */
    class ClickDataSpan(
        private val resourcesResolver: ResourceProvider,
        private val listener: ClickDataListener?,
        private val clickData: String
    ) : ClickableSpan() {
        override fun onClick(widget: View) {
            listener?.onClickData(clickData)
        }

        override fun updateDrawState(ds: TextPaint) {
            // The color comes from the provider's link-color lookup for the textColorLink
            // attribute, not from an attribute the caller chooses.
            ds.color = resourcesResolver.getLinkColor(R.attr.textColorLink)
            ds.isUnderlineText = false
            ds.isFakeBoldText = true
        }
    }

    /**
     * Wraps the message in a new builder and styles start until end, with end exclusive, so for
     * "Tap here" with start 4 and end 8 the styled text is "here"; a range outside the message
     * makes setSpan throw.
     */
    @JvmStatic
    fun buildLinkMessage(
        message: String,
        start: Int,
        end: Int,
        context: Context,
        listener: LinkClickListener?,
        @AttrRes color: Int
    ): SpannableStringBuilder {
        return applyLinkSpan(SpannableStringBuilder(message), start, end, context, listener, color)
    }

    @JvmStatic
    private fun createClickableSpan(
        context: Context,
        listener: LinkClickListener,
        @AttrRes color: Int
    ): CharacterStyle {
        // The color is resolved from the theme attribute each time the span is drawn, using the
        // captured context.
        return object : ClickableSpan() {
            override fun onClick(view: View) {
                listener.onLinkClicked(context)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = HtmlUtils.resolveColorInt(context, color)
                ds.isUnderlineText = false
                ds.isFakeBoldText = true
            }
        }

    }

    @JvmStatic
    private fun createColorSpan(
        context: Context,
        @AttrRes color: Int
    ): CharacterStyle {
        // Has the same look as the clickable span but no click handling, and is used when no
        // listener is supplied.
        return object : CharacterStyle() {
            override fun updateDrawState(ds: TextPaint) {
                ds.color = HtmlUtils.resolveColorInt(context, color)
                ds.isUnderlineText = false
                ds.isFakeBoldText = true
            }
        }
    }

    @JvmStatic
    fun createClickDataSpan(
        resourcesResolver: ResourceProvider,
        listener: ClickDataListener?,
        clickData: String
    ): CharacterStyle {
        return ClickDataSpan(resourcesResolver, listener, clickData)
    }

    /**
     * Every span goes onto the one builder in map iteration order, and positions are searched in
     * the unchanged message, so for key "terms" in "Read terms" the styled range is 5 until 10.
     */
    @JvmStatic
    fun buildLinkedText(
        message: String,
        linkMap: Map<String, LinkClickListener>,
        context: Context,
        @AttrRes color: Int = R.attr.textColorLink
    ): SpannableStringBuilder {
        var builder = SpannableStringBuilder(message)

        linkMap.forEach {
            val phrase = it.key
            if (message.indexOf(phrase) < 0) return@forEach
            // Each phrase's span is placed at its first occurrence only. A phrase that is absent
            // from the message gets no span.
            builder = applyLinkSpan(
                builder,
                message.indexOf(phrase),
                (message.indexOf(phrase)) + phrase.length,
                context,
                it.value,
                color
            )
        }
        return builder

    }

    @JvmStatic
    fun applyLinkSpan(
        builder: SpannableStringBuilder,
        start: Int,
        end: Int,
        context: Context,
        listener: LinkClickListener?,
        @AttrRes color: Int
    ): SpannableStringBuilder {
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the range outside the
        // span.
        builder.setSpan(
            listener?.let { createClickableSpan(context, it, color) }
                ?: createColorSpan(context, color),
            start, end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return builder
    }

    interface LinkClickListener {
        fun onLinkClicked(context: Context)
    }

    interface ClickDataListener {
        fun onClickData(data: String)
    }
}
