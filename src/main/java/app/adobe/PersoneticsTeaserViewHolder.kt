/*
 * Binds a SimpleTextTeaserModel into the row's teaser view. On tap it records an analytics action,
 * then forwards the click to the optional listener, whose result becomes the handler's return
 * value.
 */
package app.adobe

import android.view.View
import app.insights.teaser.ViewHolderBase
import app.tracking2.AnalyticsTracker
import com.dralevan.insights.insights.R
import com.dralevan.insights.personetics.teaser.view.BaseTeaserView
import com.dralevan.insights.personetics.teaser.view.SimpleTextTeaserView
import app.banners.OfferDetails
import teasers.SimpleTextTeaserModel

class PersoneticsTeaserViewHolder(view: View, private val pageName: String, private val siteSection: String, private val clickListener: BaseTeaserView.TeaserClickListener?) :
    ViewHolderBase<SimpleTextTeaserModel>(view) {

    private val teaserView = view.findViewById<SimpleTextTeaserView>(R.id.teaser)

    fun bind(model: SimpleTextTeaserModel) {
        teaserView.bind(model)
        teaserView.contentDescription = model.contentDescription
        teaserView.setClickListener { data ->
            trackTeaserClick(model, data.offerDetails)
            // Without a listener the click handler returns false.
            clickListener?.onTeaserClick(data) ?: false
        }
    }

    private fun trackTeaserClick(model: SimpleTextTeaserModel, offerDetails: OfferDetails?) {
        // Example: mboxName "home", offerId "42" and label "Save" give "mbox:home|offer:42|Save";
        // with no offer details the string ends in "|".
        val prodIdentifier = buildString {
            append("mbox:${model.mboxName}")
            append("|offer:${model.offerId}")
            append("|${offerDetails?.label ?: ""}")
        }
        // The page name and site section are fixed when the holder is constructed, and the third
        // argument is always empty.
        AnalyticsTracker.getInstance().trackActionOnPage(pageName, siteSection, "", prodIdentifier)
    }
}
