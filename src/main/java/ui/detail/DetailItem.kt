/*
 * Models the rows of a detail list as a closed set of variants, each fixing its own DetailItemType
 * tag so a consumer can branch on type without class checks.
 */
package ui.detail

import timeline.TimelineItem

sealed class DetailItem {
    abstract val type: DetailItemType

    data class DetailListHeader(val headerText: String) : DetailItem() {
        override val type: DetailItemType = DetailItemType.HEADER
    }

    data class DetailListData(val label: String? = null, val value: String? = null) : DetailItem() {
        override val type: DetailItemType = DetailItemType.ITEM
    }

    data class DetailListFooter(val footerText: String) : DetailItem() {
        override val type: DetailItemType = DetailItemType.FOOTER
    }

    /**
     * Every message is optional and the three link flags default to false, so an info row shows
     * only what the caller sets.
     */
    data class DetailInfo(val firstBulletMessage: String? = null, val secondBulletMessage: String? = null,
                          val moreInfoMessage: String? = null, val cancelMessage: String? = null,
                          val showSummaryViewLink: Boolean = false,
                          val showViewProfileLink: Boolean = false,
                          val showCallUsLink: Boolean = false
    ) :
        DetailItem() {
        override val type: DetailItemType = DetailItemType.INFO
    }

    data class DetailTimeline(val timelineViewItem: TimelineItem, val showDivider: Boolean = false) :
        DetailItem() {
        override val type: DetailItemType = DetailItemType.TIMELINE
    }
}
