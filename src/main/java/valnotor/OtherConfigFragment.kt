package valnotor

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import adobe.AdobeBannerItem
import app.di8.DeviceInfoFactory
import app.di.InsightsFacade
import app.di2.ActivityModule
import app.insights2.InsightsSource
import app.insights2.MutableBannerSource
import com.dralevan.design.ui.base.BaseFragment
import com.dralevan.feature.valnotor.R
import offers.OfferDetails

class OtherConfigFragment : BaseFragment(R.layout.fragment_other_config) {

    // Reuses the existing instance, or creates one from the hosting activity
    private val configStore: InsightsFacade
        get() = InsightsFacade.getInstance() ?: InsightsFacade.initialize(
            ActivityModule.from(requireActivity()),
            DeviceInfoFactory.create(requireActivity())
        )

    override val title: CharSequence get() = ""

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val bannerLinks = view.findViewById<EditText>(R.id.banner_link_edit)
        bannerLinks.addTextChangedListener(LinkTextWatcher(configStore.getAdobeBannerPresenter()))
    }

    class LinkTextWatcher(private val source: InsightsSource<List<AdobeBannerItem>>)
        : TextWatcher {

        // Each line of the text becomes one banner item
        override fun afterTextChanged(editable: Editable?) {
            val updatedList = editable.toString().split("\n").mapIndexed { index, s ->
                AdobeBannerItem().apply {
                    type = "Link"
                    url = s
                    description = "Description"
                    offerDetails = OfferDetails(id = "id$index", isSuccess = true, url = s, "See action")
                }
            }
            (source as? MutableBannerSource)?.update(updatedList)
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

    }


    companion object {
        fun newInstance() = OtherConfigFragment()
    }
}
