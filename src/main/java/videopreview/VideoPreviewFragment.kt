/*
 * Shows a preview card for one video: it asks the view model for preview data keyed by a video id
 * held in the fragment arguments, renders the loading, failure and success states, and loads the
 * thumbnail with Glide. The card is clickable only after the thumbnail has loaded or failed. A
 * click may first send an analytics event, then starts the player activity with the video id and
 * page title. Arguments are kept in the fragment's Bundle through property delegates, so
 * newInstance writes them and the framework restores them when the fragment is recreated.
 */
package videopreview

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import args.MissingArgumentException
import com.dralevan.player.R
import com.dralevan.player.ui.exoplayer.ExoPlayerActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import network.di.ApplicationServiceFactory
import javax.inject.Inject
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import kotlinx.parcelize.Parcelize
import app.result.EmptyState
import app.result.Failure
import app.result.Loading
import app.result.Resource
import app.result.Success
import app.tracking2.AnalyticsTracker
import app.tracking2.trackClick

class VideoPreviewFragment : Fragment() {

  @Inject
  lateinit var siteCatalyst: AnalyticsTracker

  @Inject
  lateinit var viewModelFactory: ViewModelProvider.Factory

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // The context is cast to Activity to reach the application. Injection must happen here, before
    // onViewCreated first reads viewModel, because the view model is built with the lateinit
    // viewModelFactory.
    ApplicationServiceFactory.get((context as Activity).application).inject(this)
  }

  private lateinit var cardLayout: View
  private lateinit var videoOverlay: View
  private lateinit var progressView: ProgressBar
  private lateinit var videoFailedLabel: TextView
  private lateinit var thumbnailImageView: ImageView
  private lateinit var captionLabelView: TextView
  private lateinit var durationLabelView: TextView
  private lateinit var labelsGroup: Group

  /**
   * Created lazily on first access, so it needs viewModelFactory to be injected by then.
   */
  private val viewModel: VideoPreviewFragViewModel by viewModels { viewModelFactory }

  /**
   * Reading throws MissingArgumentException if the value was never stored. newInstance always
   * stores it.
   */
  private var videoId: String by NonNullStringArgDelegate(null, this)
  /**
   * newInstance defaults this to an empty string, so the key is always present after newInstance.
   */
  private var pageTitle: String by CheckedStringArgDelegate(null, this)
  /**
   * A null stored under this name still passes the delegate's containsKey check, so reading it
   * gives null rather than throwing.
   */
  private var videoTitleCaptionOverride: String? by RawStringArgDelegate(null, this)
  private var analyticsClickParams: AnalyticsClickParams? by ParcelableArgDelegate(null, this)

  // ------------------------------------------------------------------------
  // Init
  // ------------------------------------------------------------------------

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    return inflater
        .inflate(R.layout.fragment_video_preview, container, false)
        .apply {
          // Views are looked up during inflation so that the lateinit fields are set before
          // onViewCreated and the state handlers use them.
          setupViews(this)
        }
  }

  private fun setupViews(rootView: View) {
    cardLayout = rootView.findViewById(R.id.videopreview_card_layout)
    thumbnailImageView = cardLayout.findViewById(R.id.videopreview_thumbnail_view)
    videoOverlay = cardLayout.findViewById(R.id.videopreview_overlay)
    progressView = cardLayout.findViewById(R.id.videopreview_progress)
    videoFailedLabel = cardLayout.findViewById(R.id.videopreview_video_failed_label)
    captionLabelView = rootView.findViewById(R.id.videopreview_caption_label)
    durationLabelView = rootView.findViewById(R.id.videopreview_duration_label)
    // This is a ConstraintLayout Group, so changing its visibility hides or shows the caption and
    // duration labels together.
    labelsGroup = rootView.findViewById(R.id.videopreview_caption_duration_label)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Setting a click listener also makes the view clickable. The state handlers below set
    // isClickable again for each state.
    cardLayout.setOnClickListener { onCardClick(it) }
    // This runs on every view creation, including after the view is recreated. Whether data is
    // fetched again is up to the view model.
    viewModel.loadPreviewForVideoId(videoId, videoTitleCaptionOverride)
  }

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    // The observer is tied to the view lifecycle, so it stops when the view is destroyed. This
    // runs after onViewCreated has started the load.
    viewModel.getPreviewState().observe(viewLifecycleOwner, Observer { handleViewState(it) })
  }

  /**
   * EmptyState and Loading both show the spinner. Failure shows a non-clickable error. Success
   * loads the thumbnail and then shows the labels whether or not the image loads.
   */
  private fun handleViewState(it: Resource<VideoPreviewDisplayModel>) {
    when (it) {
      is EmptyState,
      is Loading -> showLoading()
      is Failure -> showVideoFailed()
      is Success -> it.data.let { previewData ->
        val caption = previewData.caption
        val duration = previewData.duration
        val thumbnailUrl = previewData.thumbnailUrl
        val contentDescription = previewData.contentDescription

        // A blank URL skips the Glide request and goes straight to the thumbnail-error look. The
        // card stays clickable and the labels are shown.
        if (thumbnailUrl.isNotBlank()) {
          // Clears any earlier image and shows the spinner while Glide loads.
          showLoading()

          Glide.with(this)
              .load(thumbnailUrl)
              .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                  showThumbnailLoadError()
                  updateLabels(false, caption, duration, contentDescription = contentDescription)
                  // Returning true marks the failure as handled, so Glide does not set its own
                  // error drawable on the image view.
                  return true
                }

                override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                  showThumbnailLoaded()
                  updateLabels(false, caption, duration, contentDescription = contentDescription)
                  // Returning false lets Glide place the drawable into thumbnailImageView itself.
                  return false
                }
              })
              .into(thumbnailImageView)
        } else {

          showThumbnailLoadError()
          updateLabels(false, caption, duration, contentDescription = contentDescription)
        }
      }
    }
  }

  // ------------------------------------------------------------------------
  // Actions
  // ------------------------------------------------------------------------

  private fun onCardClick(view: View) {
    // A local copy allows a smart cast, which a delegated property cannot get.
    val clickParams = analyticsClickParams

    if (clickParams != null) {
      // The events map is copied into a HashMap<String, Any> to match the tracker's parameter
      // type. Null events stay null.
      siteCatalyst.trackClick(
          clickParams.siteSection,
          clickParams.pageName,
          clickParams.subChannel,
          clickParams.clickName,
          clickParams.events?.let { HashMap<String, Any>(it) }
      )
    }

    // The player starts whether or not analytics parameters were given.
    startActivity(ExoPlayerActivity.createIntent(requireActivity(), videoId, pageTitle))
  }

  // ------------------------------------------------------------------------
  // UI Helpers
  // ------------------------------------------------------------------------

  private fun clearThumbnail() {
    thumbnailImageView.setImageDrawable(null)
  }

  /**
   * Callers pass contentDescription by name so they can skip the optional caption and duration.
   * Skipped values default to empty strings, which clears the label text.
   */
  private fun updateLabels(
      hideLabels: Boolean = false,
      caption: String = "",
      duration: String = "",
      contentDescription: String
  ) {
    captionLabelView.text = caption
    durationLabelView.text = duration
    // Invisible rather than gone, so the labels keep their space and the layout does not shift
    // between states.
    labelsGroup.isInvisible = hideLabels
    // The accessibility description goes on the overlay, not on the thumbnail image.
    videoOverlay.contentDescription = contentDescription
  }

  private fun showLoading() {
    clearThumbnail()

    cardLayout.isClickable = false
    videoFailedLabel.isGone = true
    videoOverlay.isGone = true
    // While loading, the labels are blanked and hidden, and the overlay description is cleared.
    updateLabels(true, contentDescription = "")
    progressView.isGone = false
  }

  private fun showVideoFailed() {
    clearThumbnail()

    cardLayout.isClickable = false
    videoOverlay.isGone = true
    // Hides the labels but leaves their text and the overlay description as they were.
    labelsGroup.isInvisible = true
    progressView.isGone = true
    videoFailedLabel.text = getString(R.string.unable_to_load_video)
    videoFailedLabel.isGone = false
  }

  private fun showThumbnailLoadError() {
    clearThumbnail()

    // The card stays clickable on a thumbnail error, so the video can still be played without an
    // image.
    cardLayout.isClickable = true
    progressView.isGone = true
    videoOverlay.isGone = false
    videoFailedLabel.text = getString(R.string.unable_to_load_thumbnail)
    videoFailedLabel.isGone = false
  }

  private fun showThumbnailLoaded() {
    // Does not clear the thumbnail, because Glide has just placed the loaded image there.
    cardLayout.isClickable = true
    progressView.isGone = true
    videoOverlay.isGone = false
    videoFailedLabel.isGone = true
  }

  // ------------------------------------------------------------------------
  // Data
  // ------------------------------------------------------------------------

  companion object Factory {
    /**
     * The simple class name, usable as a tag when adding the fragment.
     */
    val TAG: String = VideoPreviewFragment::class.java.simpleName

    /**
     * Every argument is written, including null values. This way each delegate's containsKey check
     * passes later. For example, newInstance("abc") stores videoId "abc", pageTitle "", and null
     * for the other two.
     */
    fun newInstance(
        videoId: String,
        pageTitle: String = "",
        videoTitleCaptionOverride: String? = null,
        analyticsClickParams: AnalyticsClickParams? = null
    ): Fragment = VideoPreviewFragment().apply {
      this.videoId = videoId
      this.videoTitleCaptionOverride = videoTitleCaptionOverride
      this.pageTitle = pageTitle
      this.analyticsClickParams = analyticsClickParams
    }
  }

  /**
   * Parameters for tracking clicks.
   */
  @Parcelize
  data class AnalyticsClickParams(
      val siteSection: String = "",
      val pageName: String,
      val subChannel: String = "",
      val clickName: String = "Video Start",
      val events: HashMap<String, Parcelable>? = null
  ) : Parcelable

  // Argument delegates: read by [key] (or the property name when null), write by the property name.

  private class NonNullStringArgDelegate(
      private val key: String?,
      private val fragment: Fragment
  ) : ReadWriteProperty<Fragment, String> {

    /**
     * Reads use key, or the property name when key is null, while writes always use the property
     * name. Every property here passes a null key, so both use the same name.
     */
    override fun getValue(thisRef: Fragment, property: KProperty<*>): String {
      val name = key ?: property.name
      // Creates an empty Bundle when there are no arguments. A missing value then raises
      // MissingArgumentException instead of the error requireArguments throws.
      if (fragment.arguments == null) {
        fragment.arguments = Bundle()
      }
      val bundle = fragment.requireArguments()
      if (!bundle.containsKey(name)) {
        throw MissingArgumentException(name)
      }
      // A value stored under this name with a non-String type throws ClassCastException here.
      return bundle.get(name) as String
    }

    override fun setValue(thisRef: Fragment, property: KProperty<*>, value: String) {
      if (fragment.arguments == null) {
        fragment.arguments = Bundle()
      }
      // A single-entry putAll replaces any earlier value under the same name and leaves other
      // arguments untouched.
      fragment.requireArguments().putAll(bundleOf(property.name to value))
    }
  }

  /**
   * Reads and writes exactly as NonNullStringArgDelegate does.
   */
  private class CheckedStringArgDelegate(
      private val key: String?,
      private val fragment: Fragment
  ) : ReadWriteProperty<Fragment, String> {

    override fun getValue(thisRef: Fragment, property: KProperty<*>): String {
      val name = key ?: property.name
      if (fragment.arguments == null) {
        fragment.arguments = Bundle()
      }
      val bundle = fragment.requireArguments()
      if (!bundle.containsKey(name)) {
        throw MissingArgumentException(name)
      }
      return bundle.get(name) as String
    }

    override fun setValue(thisRef: Fragment, property: KProperty<*>, value: String) {
      if (fragment.arguments == null) {
        fragment.arguments = Bundle()
      }
      fragment.requireArguments().putAll(bundleOf(property.name to value))
    }
  }

  private class RawStringArgDelegate(
      private val key: String?,
      private val fragment: Fragment
  ) : ReadWriteProperty<Fragment, String?> {

    /**
     * An absent name throws, but a name stored with a null value returns null.
     */
    override fun getValue(thisRef: Fragment, property: KProperty<*>): String? {
      val name = key ?: property.name
      if (fragment.arguments == null) {
        fragment.arguments = Bundle()
      }
      val bundle = fragment.requireArguments()
      if (!bundle.containsKey(name)) {
        throw MissingArgumentException(name)
      }
      return bundle.get(name) as String?
    }

    override fun setValue(thisRef: Fragment, property: KProperty<*>, value: String?) {
      if (fragment.arguments == null) {
        fragment.arguments = Bundle()
      }
      fragment.requireArguments().putAll(bundleOf(property.name to value))
    }
  }

  private class ParcelableArgDelegate(
      private val key: String?,
      private val fragment: Fragment
  ) : ReadWriteProperty<Fragment, AnalyticsClickParams?> {

    /**
     * Reads and writes follow the same absent-versus-null rules as RawStringArgDelegate, but for
     * AnalyticsClickParams.
     */
    override fun getValue(thisRef: Fragment, property: KProperty<*>): AnalyticsClickParams? {
      val name = key ?: property.name
      if (fragment.arguments == null) {
        fragment.arguments = Bundle()
      }
      val bundle = fragment.requireArguments()
      if (!bundle.containsKey(name)) {
        throw MissingArgumentException(name)
      }
      // The cast targets a nullable type, so a stored null passes through, while a value of any
      // other type throws ClassCastException.
      return bundle.get(name) as AnalyticsClickParams?
    }

    override fun setValue(thisRef: Fragment, property: KProperty<*>, value: AnalyticsClickParams?) {
      if (fragment.arguments == null) {
        fragment.arguments = Bundle()
      }
      // bundleOf stores the value as a Parcelable, and a null value is stored as null.
      fragment.requireArguments().putAll(bundleOf(property.name to value))
    }
  }
}
