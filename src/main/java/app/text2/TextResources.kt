/*
 * Turns a string resource into a TextSource, styled when the resource holds spans and plain
 * otherwise. It then resolves that source against a ResourceProvider built from a View's or
 * Fragment's context, with an optional link click listener.
 */
package app.text2

import android.content.res.Resources
import android.text.SpannedString
import android.view.View
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import app.format.LinkSpans
import app.text.spans.PlainText
import app.text.spans.ProcessedText
import app.text.spans.StyledText
import app.text.spans.TextSource

internal fun Resources.resolveText(
    @StringRes stringId: Int,
): TextSource {
    val cs = getText(stringId)
    // Only a SpannedString becomes StyledText, with the text passed as both arguments. Any other
    // CharSequence becomes PlainText.
    return (cs as? SpannedString)
        ?.let { StyledText(cs, it) }
        ?: run { PlainText(cs) }
}

internal fun View.bindViewText(
    @StringRes stringId: Int,
    listener: LinkSpans.ClickDataListener?
): ProcessedText {
    val textSource: TextSource = resources.resolveText(stringId)

    // This local shadows the Android resources property, so it has to come after the resolveText
    // call.
    val resources: app.resources.ResourceProvider =
        app.resources.ResourceProvider.create(context)

    return textSource.resolve(resources, listener)
}

internal fun Fragment.bindFragmentText(
    @StringRes stringId: Int,
    listener: LinkSpans.ClickDataListener? = null
): ProcessedText {
    val textSource: TextSource = resources.resolveText(stringId)

    // requireContext throws when the fragment is not attached.
    val resources: app.resources.ResourceProvider =
        app.resources.ResourceProvider.create(requireContext())

    return textSource.resolve(resources, listener)
}
