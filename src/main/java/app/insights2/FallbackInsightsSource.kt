/*
 * Keeps an in-memory list of teaser banners given through setBanners and serves it back; the
 * disabled flag passed to either getter is ignored.
 */
package app.insights2

import app.adobe.AdobeBanner
import app.insights.teaser.TeaserModel
import app.banners.OfferDetails
import io.reactivex.Observable

class FallbackInsightsSource : InsightsSource, MutableBannerSource {

    private var internalBanners: List<TeaserModel> = emptyList()

    override fun setBanners(banners: List<TeaserModel>) {
        internalBanners = banners
    }

    override fun getInsights(isFenroTixDisabled: Boolean): Observable<List<TeaserModel>> {
        // fromCallable reads the list at subscription time, so a later setBanners call changes
        // what new subscribers get.
        return Observable.fromCallable { internalBanners }
    }

    override fun getTopInsight(isFenroTixDisabled: Boolean): Observable<TeaserModel> {
        return Observable.fromCallable { fallbackBanner() }
    }

    /**
     * Returns the first stored banner, or a fixed placeholder AdobeBanner when no banners have
     * been set.
     */
    private fun fallbackBanner(): TeaserModel {
        return if (internalBanners.isNotEmpty()) {
            internalBanners[0]
        } else {
            AdobeBanner().apply {
                label = "Link"
                caption = "Text"
                subtitle = "Description"
                offerDetails = OfferDetails("actionId", true, "", "See action")
            }
        }
    }
}
