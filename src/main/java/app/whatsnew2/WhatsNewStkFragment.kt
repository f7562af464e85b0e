/*
 * A What's New page that embeds a video preview as a child fragment and shows two buttons. It is
 * marked seen, and its state is tracked, once per fragment creation. The video fragment is looked
 * up by VIDEO_TAG so that an existing instance is reused. Each button tracks its own label and
 * then calls finishWhatsNew, so both lead to the same place.
 */
package app.whatsnew2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import app.tracking2.AnalyticsTracker
import com.dralevan.MobileBanking.R
import videopreview.VideoPreviewFragment

class WhatsNewStkFragment : WhatsNewBaseFragment() {

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    seen = true
    AnalyticsTracker.getInstance().trackState("STK", "Whats New", "")
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    return inflater.inflate(R.layout.onboarding_coachmark, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // After recreation the child fragment manager may already hold the video fragment under this
    // tag.
    var fragment: Fragment? = childFragmentManager.findFragmentByTag(VIDEO_TAG)

    if (fragment == null) {
      // A new instance is created only when none is found under the tag.
      fragment = VideoPreviewFragment.newInstance("6122653042001",
        analyticsClickParams = VideoPreviewFragment.AnalyticsClickParams("Whats New", "STK"))
    }

    // The transaction is committed only on first creation. On a restore the child manager puts the
    // tagged fragment back itself, so replacing it again would duplicate that work.
    if (savedInstanceState == null) {
      childFragmentManager.beginTransaction().replace(R.id.coachmark_stk_onboarding_video_container, fragment, VIDEO_TAG).commit()
    }

    // Both buttons are looked up with safe calls, so a layout without them just leaves them
    // without a listener.
    this.view?.findViewById<Button>(R.id.onboarding_coachmark_add_buckets)?.setOnClickListener {
      onAddBucketsClicked(it)
    }

    this.view?.findViewById<Button>(R.id.onboarding_coachmark_optimize_boosters)?.setOnClickListener {
      onOptimizeBoostersClicked(it)
    }
  }

  private fun onAddBucketsClicked(view: View) {
    AnalyticsTracker.getInstance().trackActionOnPage("STK", "Whats New", "", "Start Adding Buckets")
    finishWhatsNew()
  }

  private fun onOptimizeBoostersClicked(view: View) {
    AnalyticsTracker.getInstance().trackActionOnPage("STK", "Whats New", "", "Optimize With Boosters")
    finishWhatsNew()
  }

  companion object {
    /**
     * The same tag is used for the lookup and for the replace, which is what lets the video
     * fragment be reused.
     */
    const val VIDEO_TAG = "coachmark_stk_onboarding_video"
  }
}
