package app.insights2

import app.insights.teaser.TeaserModel
import io.reactivex.Observable

/**
 * Where the insights tab gets its teaser banners: all of them, or the top one.
 */
interface InsightsSource {
    fun getInsights(isFenroTixDisabled: Boolean): Observable<List<TeaserModel>>

    fun getTopInsight(isFenroTixDisabled: Boolean): Observable<TeaserModel>
}

/**
 * A source whose banners are set from outside (the mock source of the config screen).
 */
interface MutableBannerSource {
    fun setBanners(banners: List<TeaserModel>)
}
