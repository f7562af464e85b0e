package app.text.spans

import app.format.LinkSpans
import app.resources.ResourceProvider

/**
 * A string resource's text, to be turned into the displayed string ([ProcessedText]): plain text
 * as it is, styled text with its annotations made into spans.
 */
internal interface TextSource {

    fun resolve(
        resourcesResolver: ResourceProvider,
        clickDataListener: LinkSpans.ClickDataListener?
    ): ProcessedText
}
