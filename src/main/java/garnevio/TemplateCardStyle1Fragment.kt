/*
 * Shows one carousel card from a CarouselItem carried in the fragment arguments. newInstance
 * stores the item in a Bundle, onCreateView reads it back while inflating the style 1 layout, and
 * onViewCreated passes it to bindCarouselItem. Binding waits for onViewCreated because it looks
 * views up in the created view.
 */
package garnevio

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.prospect2.CarouselItem
import com.airbnb.lottie.LottieAnimationView
import com.dralevan.prospect.R

class TemplateCardStyle1Fragment : BaseGuidedFragment() {
    private var carouselItem: CarouselItem? = null

    /**
     * The animation view is made visible and played only when media content exists; a missing
     * subtitle or legal footer name is passed on as an empty string.
     */
    fun bindCarouselItem(carouselItem: CarouselItem) {
        carouselItem.cardDetails.mediaContent?.let {
            view?.findViewById<LottieAnimationView>(R.id.animation)?.visibility = View.VISIBLE
            playAnimation(
                R.id.animation,
                it.mediaDetails.source,
                it.mediaDetails.noAnimationFrame,
                it.mediaDetails.looping
            )
        }
        setSubtitle(R.id.textview_title, carouselItem.cardDetails.title)
        setSubtitle(R.id.textview_subtitle, carouselItem.cardDetails.subtitle ?: "")
        setContent(R.id.textview_detail, carouselItem.cardDetails.content)
        addActionButton(
            R.id.buttonContainer,
            carouselItem.cardDetails.button.style,
            carouselItem.cardDetails.button.action.type,
            carouselItem.cardDetails.button.action.destination,
            carouselItem.cardDetails.button.title,
            carouselItem.cardDetails.button.analytics.id
        )
        addLegalFooter(
            R.id.linearlayout_legal_footer,
            R.layout.layout_legal_footer,
            carouselItem.cardDetails.legalFooter?.boilerplateName ?: ""
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Null when the fragment was not built through newInstance; onViewCreated then binds
        // nothing.
        carouselItem = arguments?.getParcelable(ARG_CAROUSEL_ITEM)
        return inflater.inflate(R.layout.fragment_template_card_style_1, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        carouselItem?.let {
            bindCarouselItem(it)
        }

    }

    companion object Factory {
        /**
         * Shared by newInstance and onCreateView; fragment arguments are kept across recreation,
         * so the item comes back with them.
         */
        private const val ARG_CAROUSEL_ITEM = "carousel_item"

        fun newInstance(carouselItem: CarouselItem): TemplateCardStyle1Fragment {
            val fragmentTemplateCardStyle1 = TemplateCardStyle1Fragment()

            val bundle = Bundle()
            bundle.putParcelable(ARG_CAROUSEL_ITEM, carouselItem)
            fragmentTemplateCardStyle1.arguments = bundle

            return fragmentTemplateCardStyle1
        }

    }
}
