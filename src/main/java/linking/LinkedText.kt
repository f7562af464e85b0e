package linking

import android.text.Annotation
import android.text.SpannedString
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import app.format.LinkSpans
import app.resources.ContextResourceProvider
import app.text.spans.PlainText
import app.text.spans.ProcessedText
import app.text.spans.StyledText
import app.text.spans.TextSource

/**
 * A string resource as a screen shows it (written from its caller, NoticeBottomSheetFragment): a
 * string with annotations gets its styles and links as spans (the links report to [listener]), any
 * other string stays as it is — the text that TextView.setLinkedText builds, for a screen that
 * sets the text and movement method itself.
 */
internal fun Fragment.getLinkedText(@StringRes stringId: Int, listener: LinkSpans.ClickDataListener?): ProcessedText {
    val context = requireContext()
    val text = context.getText(stringId)
    val source: TextSource =
        if (text is SpannedString && text.getSpans(0, text.length, Annotation::class.java).isNotEmpty()) {
            StyledText(text.toString(), text)
        } else {
            PlainText(text)
        }
    return source.resolve(ContextResourceProvider(context), listener)
}
