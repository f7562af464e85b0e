/*
 * Shows one carousel card whose media is either an animation or, when the media type is video, a
 * tappable video thumbnail with caption and duration. The item travels in the arguments from
 * newInstance to onCreateView, and onViewCreated binds it once the binding's root is the
 * fragment's view. bindCarouselItem always calls playAnimation with the media fields, which are
 * null without media, and then, for video, bindVideo hides the animation view and shows the video
 * layout instead.
 */
package garnevio

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.prospect2.CarouselItem
import app.prospect2.MediaDetails
import app.prospect2.MediaType
import com.dralevan.MobileBanking.utilities.viewbinding.ViewBindingFactory
import com.dralevan.prospect.R
import prospect.ui.binding.TemplateCardStyle2Binding

class TemplateCardStyle2Fragment : BaseGuidedFragment() {
    private var carouselItem: CarouselItem? = null

    private val viewBinding by ViewBindingFactory.create(this) { fragment: Fragment ->
        TemplateCardStyle2Binding.inflate(fragment.layoutInflater)
    }

    /**
     * The thumbnail is looked up by name as a drawable in the host package; getIdentifier returns
     * 0 when no drawable has that name.
     */
    private fun bindVideo(mediaObject: MediaDetails) {
        viewBinding.animationView.visibility = View.GONE
        viewBinding.videoLayout.root.visibility = View.VISIBLE
        val image = viewBinding.videoLayout.videoImage
        image.setImageResource(
            resources.getIdentifier(
                mediaObject.image,
                "drawable",
                activity?.packageName
            )
        )
        image.contentDescription = buildVideoContentDescription(mediaObject)
        viewBinding.videoLayout.videoCaption.text = mediaObject.caption
        // Caption and duration are kept from accessibility services because the image's content
        // description already reads both, so they are not announced twice.
        viewBinding.videoLayout.videoCaption.apply {
            setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO)
        }
        viewBinding.videoLayout.videoDuration.text = mediaObject.duration
        viewBinding.videoLayout.videoDuration.apply {
            setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO)
        }
        // A media item without a title opens the video with an empty title.
        image.setOnClickListener {
            openVideo(
                mediaObject.title.orEmpty(),
                mediaObject.source
            )
        }
    }

    /**
     * Splits a minutes:seconds duration, e.g. "2:05" gives minutes "2" and seconds "05" and picks
     * the minutes-and-seconds string, while "0:45" fails the string comparison > "0" (equal, not
     * greater) and uses the seconds-only string with "45". The comparison is lexical, on strings,
     * not numbers.
     */
    private fun buildVideoContentDescription(mediaObject: MediaDetails): String {
        val duration = mediaObject.duration?.split(":")
        val minutes = duration?.get(0)
        val seconds = duration?.get(1)

        val durationString = if (!duration?.get(0).isNullOrEmpty() &&
            duration?.get(0)!! > "0"
        ) {
            getString(
                R.string.video_minutes_seconds,
                minutes,
                seconds
            )
        } else {
            getString(R.string.video_seconds, seconds)
        }
        return getString(
            R.string.video_content_description,
            mediaObject.caption,
            durationString
        )
    }

    /**
     * The legal footer name falls back to an empty string; video binding runs last, after
     * playAnimation, so its hiding of the animation view is what stays.
     */
    fun bindCarouselItem(carouselItem: CarouselItem) {
        playAnimation(
            R.id.animation,
            carouselItem.cardDetails.mediaContent?.mediaDetails?.source,
            carouselItem.cardDetails.mediaContent?.mediaDetails?.noAnimationFrame,
            carouselItem.cardDetails.mediaContent?.mediaDetails?.looping
        )
        setSubtitle(R.id.textview_subtitle, carouselItem.cardDetails.title)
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
        // Only a type equal to MediaType.VIDEO's value switches to the video layout; other types
        // leave the video layout as inflated.
        carouselItem.cardDetails.mediaContent?.let { mediaContent ->
            if (mediaContent.type == MediaType.VIDEO.value) {
                bindVideo(mediaContent.mediaDetails)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Read before returning the root so onViewCreated can bind it; stays null when the
        // fragment was not created through newInstance.
        carouselItem = arguments?.getParcelable(ARG_CAROUSEL_ITEM)
        // The binding inflates its own layout, so the inflater and container passed in are not
        // used.
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        carouselItem?.let {
            bindCarouselItem(it)
        }
    }

    companion object Factory {
        private const val ARG_CAROUSEL_ITEM = "carousel_item"

        fun newInstance(carouselItem: CarouselItem): TemplateCardStyle2Fragment {
            val fragmentTemplateCardStyle1 = TemplateCardStyle2Fragment()

            val bundle = Bundle()
            bundle.putParcelable(ARG_CAROUSEL_ITEM, carouselItem)
            fragmentTemplateCardStyle1.arguments = bundle

            return fragmentTemplateCardStyle1
        }
    }
}
