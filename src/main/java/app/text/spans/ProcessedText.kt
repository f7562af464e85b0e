package app.text.spans

import android.text.SpannableStringBuilder

/**
 * Primitive class to store an output between [StyledText] and [PlainText] instances.
 *
 * @property isClickable
 *      Whether this text contains span annotations that make it clickable.
 * @property text
 *      The resulting string.
 */
internal data class ProcessedText(val isClickable: Boolean, val text: SpannableStringBuilder)
