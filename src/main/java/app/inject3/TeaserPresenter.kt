/*
 * Saves teaser banners to the item repository as they scroll into view. Injection in init fills
 * interactor before any visibility callback can use it.
 */
package app.inject3

import app.account.support.Logger
import app.banking.ui.ScrollPageTracker
import app.di.InsightsComponent
import app.insights.ItemRepository
import teasers.BannerData
import app.insights.teaser.TeaserModel
import javax.inject.Inject

class TeaserPresenter(private val teasers: List<TeaserModel>) : ScrollPageTracker.VisibleItemCallback {
    init {
        InsightsComponent.Holder.requireInstance().injectFlow(this)
    }

    override fun onItemVisible(position: Int) {
        // The position must index into teasers, or this throws; each call for a banner saves it
        // again.
        val item = teasers[position]
        when (item) {
            is BannerData -> {
                Logger.debug(this, "position: $position, banner: $item")
                interactor.saveItem(item)
            }
            else -> { // no-op
            }
        }
    }

    @Inject
    lateinit var interactor: ItemRepository
}
