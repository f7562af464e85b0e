/*
 * Lets a user type banner links into a text field and turns each edit into a fresh list of banner
 * items for the banner source. When the view is created, a LinkTextWatcher is attached that wraps
 * the facade's Adobe banner presenter. After every change it rebuilds the whole list from the
 * text. It pushes that list only if the presenter is a MutableBannerSource; otherwise edits have
 * no effect.
 */
package valnotor

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import app.adobe.AdobeBanner
import app.di.InsightsFacade
import app.insights2.InsightsSource
import app.insights2.MutableBannerSource
import com.dralevan.design.ui.base.BaseFragment
import com.dralevan.feature.valnotor.R
import app.banners.OfferDetails
import config.ConfigModule

class OtherConfigFragment : BaseFragment(R.layout.fragment_other_config) {

    // Reuses the existing instance, or creates one from the hosting activity
    private val configStore: InsightsFacade
        get() = InsightsFacade.InsightsFacadeHolder.getOrNull() ?: ConfigModule.provideInsightsFacade()

    override val title: CharSequence get() = ""

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val bannerLinks = view.findViewById<EditText>(R.id.banner_link_edit)
        // The presenter is read once here, so the watcher keeps the same source for the life of
        // this view.
        bannerLinks.addTextChangedListener(LinkTextWatcher(configStore.getAdobeBannerPresenter()))
    }

    class LinkTextWatcher(private val source: InsightsSource)
        : TextWatcher {

        // Each line of the text becomes one banner item
        override fun afterTextChanged(editable: Editable?) {
            // Splitting on newline means empty text still gives one item with an empty caption,
            // and a trailing newline adds an empty last item; for example "a\nb" gives two
            // banners.
            val updatedList = editable.toString().split("\n").mapIndexed { index, s ->
                AdobeBanner().apply {
                    label = "Link"
                    caption = s
                    subtitle = "Description"
                    // Ids come from line position, so "a\nb" yields id0 and id1, and inserting a
                    // line above shifts every later id; the line text serves as both caption and
                    // URL.
                    offerDetails = OfferDetails(id = "id$index", isSuccess = true, url = s, "See action")
                }
            }
            (source as? MutableBannerSource)?.setBanners(updatedList)
        }

        /**
         * Only the settled text after an edit is used, so this callback and the next one stay
         * empty.
         */
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

    }


    companion object {
        fun newInstance() = OtherConfigFragment()
    }
}
