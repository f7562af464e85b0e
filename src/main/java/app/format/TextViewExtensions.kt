/*
 * Extension setters that show a TextView with text from a resource or a string, or hide it with
 * GONE when there is nothing to show; a resource id of zero hides it.
 */
package app.format

import android.text.method.LinkMovementMethod
import android.text.method.MovementMethod
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import app.text.spans.ProcessedText
import app.text.spans.TextSpans

fun TextView.setLinkedText(@StringRes stringId: Int, listener: LinkSpans.ClickDataListener? = null) {
    if (stringId != 0) {
        visibility = View.VISIBLE
        val linkedText = TextSpans.linkedText(this, stringId, listener)
        // Links respond to taps only when the text has clickable spans; otherwise the movement
        // method is cleared to null.
        movementMethod = linkedText.linkMovementMethod()
        text = linkedText.text
    } else {
        visibility = View.GONE
    }
}

fun TextView.setFormattedText(@StringRes stringId: Int, arguments: Array<out Any?>) {
    // Shown only when at least one argument is non-null, so an empty array or all-null arguments
    // hide the view.
    if (stringId != 0 && arguments.any { it != null }) {
        visibility = View.VISIBLE
        text = context.getString(stringId, *arguments)
    } else {
        visibility = View.GONE
    }
}

fun TextView.setTextOrHide(value: String?) {
    // Blank text such as "  " hides the view, just like null.
    if (!value.isNullOrBlank()) {
        visibility = View.VISIBLE
        text = value
    } else {
        visibility = View.GONE
    }
}

private fun ProcessedText.linkMovementMethod(): MovementMethod? {
    return if (isClickable) {
        LinkMovementMethod.getInstance()
    } else {
        null
    }
}

fun TextView.setTextOrHide(@StringRes stringId: Int) {
    if (stringId != 0) {
        visibility = View.VISIBLE
        text = context.getString(stringId)
    } else {
        visibility = View.GONE
    }
}
