/*
 * Base fragment whose helpers let subclasses fill text views, put a generated action button or
 * legal footer into a container, open a video, and prepare a Lottie animation. Each view helper
 * looks its id up in the fragment's current view and does nothing when the view or id is missing.
 * A click on an action button goes through onActionClicked, which passes an Action to a handler
 * chosen by its type and then records a tracking event. playAnimation stores state in three fields
 * that onResume reads, so the animation must be prepared before resume and is started at most once
 * per instance.
 */
package garnevio

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.dralevan.player.ui.youtube.VideoPlayerActivity
import com.dralevan.prospect.R
import app.format.DeviceUtils
import app.prospect2.Action
import app.prospect2.Tab
import app.tracking2.AnalyticsTracker
import app.listener2.ActionHandlerFactory
import app.listener2.ProspectTracker
import app.listener2.ButtonViewFactory
import app.listener2.LegalFooterView
import app.listener2.MembershipType
import java.net.URI

abstract class BaseGuidedFragment : Fragment() {

    /**
     * Scoped to the host activity, so it is the same instance that other fragments of that
     * activity see; openVideo reads apiKey from it.
     */
    private val viewModel: ProspectViewModel by activityViewModels()

    fun setContent(contentId: Int, content: String) {
        view?.findViewById<TextView>(contentId)?.let {
            it.text = content
        }
    }


    /**
     * The container is emptied before the button is added, so repeated calls leave exactly one
     * button; clickTrackingId is only used when that button is tapped.
     */
    fun addActionButton(buttonContainerId: Int, buttonStyle: String, actionType: String, actionValue: String, buttonText: String, clickTrackingId: Int) {
        view?.findViewById<LinearLayout>(buttonContainerId)?.let { container ->
            ButtonViewFactory(requireContext(), buttonText, ButtonViewFactory.ButtonStyle.fromValue(buttonStyle)).createView().let { button ->
                container.removeAllViews()
                container.addView(button)
                button.setOnClickListener { onActionClicked(actionType, actionValue, clickTrackingId, it) }
            }
        }
    }

    fun addLegalFooter(
        legalFooterContainerId: Int,
        layoutLegalFooter: Int,
        legalFooterType: String
    ) {
        // The footer layout is built even when no container is found, but it is attached only when
        // the view holds legalFooterContainerId, and then it replaces whatever the container held.
        LegalFooterView(requireContext(), layoutLegalFooter, MembershipType.find(legalFooterType))
            .createLayout()
            .apply {
                view?.findViewById<LinearLayout>(legalFooterContainerId)?.also {
                    it.removeAllViews()
                    it.addView(this)
                }
            }
    }

    fun setSubtitle(subtitleId: Int, subtitle: String) {
        view?.findViewById<TextView>(subtitleId)?.run {
            text = subtitle
        }
    }



    fun setTitle(titleId: Int, title: String) {
        view?.findViewById<TextView>(titleId)?.run {
            text = title
        }
    }

    /**
     * Does nothing while detached from an activity; otherwise the handler for actionType receives
     * an Action made from both strings, and actionId is sent as a tracking event afterwards.
     */
    private fun onActionClicked(actionType: String, actionValue: String, actionId: Int, view: View) {
        activity?.also { activity ->
            ActionHandlerFactory.create(actionType, activity).also {
                it.onResult(Action(actionType, actionValue))
            }
            ProspectTracker(AnalyticsTracker.getInstance()).also { tracker -> tracker.trackEvent(actionId) }
        }
    }


    fun openVideo(videoName: String, videoUrl: String) {
        // The video id is taken from the host part of the url
        URI(videoUrl).host.also { video ->
            when {
                // With the app installed the player needs the api key; if the key or context is
                // not yet available no activity is started.
                DeviceUtils.isAppInstalled(
                    requireActivity(),
                    "com.google.android.youtube"
                ) -> (
                    context?.let { context ->
                        viewModel.apiKey.value?.let { apiKey ->
                            VideoPlayerActivity.createIntent(
                                context,
                                apiKey,
                                videoName,
                                video
                            )
                        }
                    }
                )?.let { startActivity(it) }
                else -> startActivity(
                    Intent.createChooser(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("http://www.youtube.com/watch?v=$video")
                        ), "Choose a browser"
                    )
                )
            }
        }
    }


    /**
     * Set in onResume so the animation is started only on the first resume after it was prepared.
     */
    private var animationStarted = false
    /**
     * True once playAnimation found its view and loaded an animation into it.
     */
    private var animationReady = false
    /**
     * Remembered so onResume can find the same view again; stays 0 until playAnimation is called.
     */
    private var animationViewId: Int = 0

    /**
     * A null title leaves the animation untouched, and a title that matches none of the listed
     * tabs falls back to the piggy animation. Playback is not started here; onResume does that.
     */
    fun playAnimation(animationViewId: Int, animationTitle: String?, startFrame: Int?, loop: Boolean?) {

        // Stored even when the title is null, so onResume always looks up the last id passed in.
        this.animationViewId = animationViewId

        animationTitle?.also {
            val frame = startFrame ?: 0

            val animation = when (Tab.fromValue(it)) {
                Tab.ATM -> R.raw.atm
                Tab.BOOSTERS -> R.raw.boosters
                Tab.BUCKETS -> R.raw.buckets
                Tab.HOME -> R.raw.home
                Tab.SWIPE_ARROW -> R.raw.swipearrow
                else -> R.raw.piggy
            }

            view?.also {
                it.findViewById<LottieAnimationView>(animationViewId)?.also { animationView ->
                    animationReady = true
                    animationView.setAnimation(animation)

                    // With animations enabled, loop true repeats forever while false or null plays
                    // once (repeatCount 0).
                    if (DeviceUtils.areAnimationsEnabled(requireActivity())) {
                        animationView.repeatCount = if (loop == true) LottieDrawable.INFINITE else 0
                    } else {
                        // With animations disabled the view is pinned to one still frame;
                        // startFrame 30 gives min and max 30, and a null startFrame gives frame 0.
                        animationView.setMinAndMaxFrame(frame, frame)
                    }
                }
            }
        }
    }



    override fun onResume() {
        super.onResume()

        // Later resumes, such as returning from another activity, do not restart playback. If
        // animations are disabled on the first resume the flag is still set, so the animation
        // never plays in this instance.
        if (!animationStarted && animationReady) {
            animationStarted = true
            val animationView = view?.findViewById<LottieAnimationView>(animationViewId)
            if (DeviceUtils.areAnimationsEnabled(requireActivity()) && animationView != null) {
                animationView.playAnimation()
            }
        }
    }
}
