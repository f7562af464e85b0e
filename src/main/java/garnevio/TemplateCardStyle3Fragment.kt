/*
 * Shows a text-only carousel card: title, subtitle, content and an action button, with no media or
 * legal footer. The CarouselItem passes from newInstance through the arguments Bundle, is read in
 * onCreateView while the style 3 layout is inflated, and is bound in onViewCreated once its views
 * exist.
 */
package garnevio

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.prospect2.CarouselItem
import com.dralevan.prospect.R

class TemplateCardStyle3Fragment : BaseGuidedFragment() {
    private var carouselItem: CarouselItem? = null

    /**
     * A missing subtitle is shown as an empty string; title, content and the button fields are
     * passed as they are.
     */
    fun bindCarouselItem(carouselItem: CarouselItem) {
        setTitle(R.id.title, carouselItem.cardDetails.title)
        setSubtitle(R.id.subtitle, carouselItem.cardDetails.subtitle ?: "")
        setContent(R.id.content, carouselItem.cardDetails.content)
        addActionButton(
            R.id.buttonContainer,
            carouselItem.cardDetails.button.style,
            carouselItem.cardDetails.button.action.type,
            carouselItem.cardDetails.button.action.destination,
            carouselItem.cardDetails.button.title,
            carouselItem.cardDetails.button.analytics.id
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Null when created without newInstance; then nothing is bound and the views stay as
        // inflated.
        carouselItem = arguments?.getParcelable(ARG_CAROUSEL_ITEM)
        return inflater.inflate(R.layout.fragment_template_card_style_3, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        carouselItem?.let {
            bindCarouselItem(it)
        }
    }

    companion object Factory {
        private const val ARG_CAROUSEL_ITEM = "carousel_item"

        fun newInstance(carouselItem: CarouselItem): TemplateCardStyle3Fragment {
            val fragmentTemplateCardStyle1 = TemplateCardStyle3Fragment()

            val bundle = Bundle()
            bundle.putParcelable(ARG_CAROUSEL_ITEM, carouselItem)
            fragmentTemplateCardStyle1.arguments = bundle

            return fragmentTemplateCardStyle1
        }

    }
}
