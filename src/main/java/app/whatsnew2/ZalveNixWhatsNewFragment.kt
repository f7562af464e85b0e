/*
 * Shows the round-ups page: it inflates the layout, wires the button to the base class's
 * finishWhatsNew and embeds a VideoPreviewFragment as a child. onCreate marks the page as seen and
 * logs its analytics state. onCreateView builds the view, and onViewCreated then places the video
 * fragment in roundupWhatsNewVideoContainer.
 */
package app.whatsnew2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import app.assets.dismissDialog
import app.tracking2.AnalyticsTracker
import com.dralevan.MobileBanking.R
import videopreview.VideoPreviewFragment

class ZalveNixWhatsNewFragment : WhatsNewBaseFragment() {
    private lateinit var whatsNewAddZalveNixButton: Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        seen = true
        AnalyticsTracker.getInstance().trackState("STK_RUP", "Whats New", "")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        dismissDialog()
        val view = inflater.inflate(R.layout.stk_fragment_round_ups_whats_new, container, false)
        whatsNewAddZalveNixButton = view.findViewById(R.id.whatsNewAddZalveNixButton)
        whatsNewAddZalveNixButton.setOnClickListener { finishWhatsNew() }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A child already found by tag is reused, so a restored video fragment is not swapped for
        // a new instance.
        val videoFragment =
            childFragmentManager.findFragmentByTag(VideoPreviewFragment.TAG)
                ?: VideoPreviewFragment.newInstance(
                    "6186709339001",
                    getString(R.string.round_ups_video_page_title),
                    analyticsClickParams = VideoPreviewFragment.AnalyticsClickParams(
                        siteSection = "Whats New",
                        pageName = "STK_RUP"
                    )
                )

        // The transaction runs only on first creation; on recreation the child fragment manager
        // restores the fragment it already holds.
        if (savedInstanceState == null) {
            childFragmentManager
                .beginTransaction()
                .replace(R.id.roundupWhatsNewVideoContainer, videoFragment, VideoPreviewFragment.TAG)
                .commit()
        }
    }
}
