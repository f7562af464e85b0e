/*
 * Maps a parsed banner item to an AdobeBanner. It adds offer details only when ctaHref is
 * non-empty, and a null rank becomes Int.MAX_VALUE.
 */
package app.adobe

import app.banners.OfferDetails
import app.insights.teaser.TeaserModel

fun AdobeBannerItem.toAdobeBanner(): AdobeBanner {
    return AdobeBanner()
        .apply {
            if (!ctaHref.isNullOrEmpty()) {
                offerDetails = OfferDetails(id, true, ctaHref, ctaLabel)
            }
            instanceId = id.orEmpty()
            position = rank ?: Int.MAX_VALUE
            amount = -999.99
            label = title
            caption = description
            note = ctaLabel
        }
}
