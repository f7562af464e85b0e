package app.text.spans

import android.text.Annotation
import android.text.SpannedString
import android.widget.TextView
import androidx.annotation.StringRes
import app.format.LinkSpans
import app.resources.ContextResourceProvider

/**
 * Turns a string resource into the text a TextView shows (app/format/TextViewExtensions.setLinkedText):
 * a string with annotations gets its styles and links as spans, any other string stays as it is.
 */
internal object TextSpans {

    fun linkedText(
        textView: TextView,
        @StringRes stringId: Int,
        listener: LinkSpans.ClickDataListener?
    ): ProcessedText {
        val text = textView.context.getText(stringId)
        val source: TextSource =
            if (text is SpannedString && text.getSpans(0, text.length, Annotation::class.java).isNotEmpty()) {
                StyledText(text.toString(), text)
            } else {
                PlainText(text)
            }
        return source.resolve(ContextResourceProvider(textView.context), listener)
    }
}
