/*
 * Builds a styled, possibly clickable copy of regularText by reading the Annotation spans carried
 * by spannedText and turning each one into a real span on that copy. Keys "style" and "link" are
 * handled and any other key is ignored. Annotation offsets are taken from spannedText but applied
 * to the builder made from regularText, so the two strings must line up character for character.
 * An offset past the builder's length would make setSpan throw. The result also reports whether at
 * least one link was added.
 */
package app.text.spans

import android.graphics.Typeface
import android.text.Annotation
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import app.format.LinkSpans
import app.resources.ResourceProvider
import com.dralevan.design.R

/**
 * [TextSource] that handles span annotations in the provided string.
 */
internal class StyledText(
    private val regularText: CharSequence,
    private val spannedText: SpannedString
) : TextSource {

    override fun resolve(
        resourcesResolver: ResourceProvider,
        clickDataListener: LinkSpans.ClickDataListener?
    ): ProcessedText {

        // Any spans already on regularText are copied into the builder; annotations are read from
        // spannedText, never from this builder.
        val spannableString = SpannableStringBuilder(regularText)

        // Stays false for text that has only style annotations or none at all.
        var isClickable = false

        for (annotation in spannedText.annotations) {

            // Only the key selects the branch, so a key other than "style" or "link" adds nothing
            // to the result.
            when (annotation.key) {

                // Apply a text style.
                "style" -> {

                    applyStyle(annotation, resourcesResolver, spannableString)
                }

                // Apply a link span with click data.
                "link" -> {

                    applyLink(annotation, resourcesResolver, clickDataListener, spannableString)

                    // Set for every link annotation, even when clickDataListener is null.
                    isClickable = true
                }
                else -> {}
            }
        }

        return ProcessedText(isClickable, spannableString)
    }

    /**
     * Maps and applies a text style to the given [builder].
     */
    private fun applyStyle(
        annotation: Annotation,
        resourcesResolver: ResourceProvider,
        builder: SpannableStringBuilder
    ) {

        val start = spannedText.getSpanStart(annotation)
        val end = spannedText.getSpanEnd(annotation)

        // Only the values "bold" and "successColor" produce a span; any other style value is
        // silently skipped.
        when (annotation.value) {

            "bold" -> {

                // EXCLUSIVE_EXCLUSIVE means text inserted later at either edge of the range does
                // not take on the style.
                builder.setSpan(
                    StyleSpan(Typeface.BOLD),
                    start,
                    end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            "successColor" -> {

                builder.setSpan(
                    ForegroundColorSpan(resourcesResolver.getColor(R.color.success)),
                    start,
                    end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
    }

    /**
     * Creates and applies a clickable link span with click data to the given [builder].
     */
    private fun applyLink(
        annotation: Annotation,
        resourcesResolver: ResourceProvider,
        clickDataListener: LinkSpans.ClickDataListener?,
        builder: SpannableStringBuilder
    ) {

        val start = spannedText.getSpanStart(annotation)
        val end = spannedText.getSpanEnd(annotation)

        // The annotation's value is passed on as the click data for the span covering the same
        // range.
        builder.setSpan(
            LinkSpans.createClickDataSpan(resourcesResolver, clickDataListener, annotation.value),
            start,
            end,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    /**
     * Returns every Annotation span in the whole string, or an empty array when there are none, in
     * which case resolve returns an unstyled, non-clickable copy.
     */
    private val SpannedString.annotations: Array<out Annotation>
        get() {
            return getSpans(0, length, Annotation::class.java)
        }
}
