package app.text.spans

import android.text.SpannableStringBuilder
import app.format.LinkSpans
import app.resources.ResourceProvider

/**
 * [TextSource] that always resolves to itself and does not alter the string in any way.
 */
internal class PlainText(private val text: CharSequence) : TextSource {

    override fun resolve(
        resourcesResolver: ResourceProvider,
        clickDataListener: LinkSpans.ClickDataListener?
    ): ProcessedText {

        // A fresh builder is returned on each call, so callers may add spans without touching the
        // source text; isClickable is always false here.
        return ProcessedText(false, SpannableStringBuilder(text))
    }
}
