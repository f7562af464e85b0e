/*
 * Base view holder that binds banner data into a teaser view supplied by a subclass. It wires the
 * view's clicks to item deletion, analytics and an optional listener.
 */
package app.teaser

import android.view.View
import app.di.PersoneticsInsightsInjector
import app.insights.teaser.ViewHolderBase
import teasers.BannerData
import app.banners.OfferDetails
import app.tracking2.AnalyticsTracker
import com.dralevan.insights.personetics.teaser.view.BaseTeaserView

internal abstract class TeaserViewHolder<T: BannerData, TV: BaseTeaserView<T>>(
    itemView: View,
    private val pageName: String,
    private val siteSection: String,
    private val clickListener: BaseTeaserView.TeaserClickListener?
): ViewHolderBase<T>(itemView) {

    private val tracker = PersoneticsInsightsInjector()

    abstract fun createTeaserView(): TV

    /**
     * createTeaserView is called on every bind, so each bind works on a newly created view.
     */
    fun bind(model: T) {
        createTeaserView().apply {
            bind(model)
            contentDescription = model.contentDescription
            setClickListener {
                trackImpression(model)
                logOfferEvent(model, it.offerDetails)
                // The click result is the listener's answer, or false when no listener is set.
                clickListener?.onTeaserClick(it) ?: false
            }
        }
    }

    private fun trackImpression(model: T) {
        tracker.personeticsInteractor.deleteItem(model)
    }

    private fun logOfferEvent(model: T, offerDetails: OfferDetails?) {
        // With model id 42 and no offer details, the label is personetics:offer:42| and the offer
        // part is empty.
        val label = "personetics:offer:${model.id}|${offerDetails?.id ?: ""}"
        AnalyticsTracker.getInstance().trackActionOnPage(pageName, siteSection, "", label)
    }
}
