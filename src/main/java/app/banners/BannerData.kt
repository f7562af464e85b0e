package app.banners

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import app.insights.teaser.TeaserModel

/**
 * A banner teaser (from Adobe Target, or made locally for a notice): the TeaserModel texts plus
 * an icon, a background colour, the action that a tap opens and the location (mbox) that it was
 * fetched for. Kotlin callers also name it app.adobe.AdobeBanner (written from its callers).
 */
open class BannerData : TeaserModel() {
    @DrawableRes
    var icon: Int = 0

    @ColorRes
    var backgroundColor: Int = 0

    var action: OfferDetails? = null

    var location: String? = null
}
