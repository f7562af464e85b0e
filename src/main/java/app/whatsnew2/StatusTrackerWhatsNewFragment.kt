/*
 * Shows one page for the status tracker feature: a Lottie animation, a sentence with one bolded
 * phrase and a button. newInstance passes the page count in the arguments. onCreateView and
 * setUserVisibleHint both set isSinglePage, and onResume reads it to decide whether to start the
 * animation. The button logs an analytics action, opens StatusTrackerActivity and finishes the
 * host activity.
 */
package app.whatsnew2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import app.assets.dismissDialog
import app.format.DeviceUtils
import app.text.SpannableTextUtils
import app.tracking2.AnalyticsTracker
import app.bundle.BundleBuilder
import com.airbnb.lottie.LottieAnimationView
import com.dralevan.MobileBanking.R
import com.dralevan.statustracker.view.StatusTrackerActivity

class StatusTrackerWhatsNewFragment : WhatsNewBaseFragment() {
    private lateinit var lottieView: LottieAnimationView
    /**
     * Once true it stays true. It is set when the page count is 1 or when the page is reported
     * visible, which can happen before the view exists.
     */
    private var isSinglePage = false

    companion object {
        fun newInstance(pageCount: Int): StatusTrackerWhatsNewFragment {
            val fragment = StatusTrackerWhatsNewFragment()
            val args = BundleBuilder.build("ally.extra.pageCount" to pageCount)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Marks the page as seen in the base class as soon as it is created, before the user taps
        // anything.
        seen = true
        AnalyticsTracker.getInstance().trackState("Track your status", "Whats New", "")
    }

    private fun openStatusTracker() {
        AnalyticsTracker.getInstance().trackActionOnPage("Track your status", "Whats New", "",
            "Check Your Status")
        val intent = StatusTrackerActivity.createIntent(requireContext())
        startActivity(intent)
        // Finishing the host means that going back from the tracker does not return to this page.
        activity?.finish()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        dismissDialog()
        // Keeps a true value that setUserVisibleHint set before attachment. Otherwise it becomes
        // true only for exactly one page: pageCount 3 leaves it false until the page becomes
        // visible.
        isSinglePage = isSinglePage || arguments?.getInt("ally.extra.pageCount") == 1

        val view: View =
            inflater.inflate(R.layout.status_tracker_fragment_whatsnew, container, false)
        lottieView = view.findViewById<LottieAnimationView>(R.id.lottieAnimation)
        val content = getString(R.string.whats_new_st_access_status_tracker)
        val boldText = getString(R.string.whats_new_st_access_status_tracker_bold_text)
        // The bold range covers the first occurrence of the bold phrase inside the full sentence.
        val start = content.indexOf(boldText)
        view.findViewById<TextView>(R.id.accessStatusTracker)
            .text = SpannableTextUtils.boldRange(content, start, start + boldText.length)

        view.findViewById<Button>(R.id.checkYourStatus).setOnClickListener {
            openStatusTracker()
        }
        return view
    }

    override fun onResume() {
        super.onResume()
        if (isSinglePage) {
            startLottieAnimation()
        }
    }

    /**
     * Calls arriving before the fragment is attached only record visibility for onResume,
     * because lottieView and requireActivity are not usable yet.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        if (!isAdded) {
            if (isVisibleToUser) {
                isSinglePage = true
            }
            return
        }
        if (isVisibleToUser) {
            isSinglePage = true
            startLottieAnimation()
        }
    }

    private fun startLottieAnimation() {
        // With animations on, frames 0 to 240 play. With them off, min and max are both 130, so
        // the view holds that single frame without playing.
        if (DeviceUtils.areAnimationsEnabled(requireActivity())) {
            lottieView.setMinAndMaxFrame(0, 240)
            lottieView.playAnimation()
        } else {
            lottieView.setMinAndMaxFrame(130, 130)
        }
    }
}
