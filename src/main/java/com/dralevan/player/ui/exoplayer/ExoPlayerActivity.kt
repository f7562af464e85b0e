/*
 * Plays one HLS video stream, chosen by the video id and title passed in the launching intent, in
 * a full-screen ExoPlayer view with custom mute, full-screen and closed-caption buttons. Lifecycle
 * callbacks build the player through initializePlayer and tear it down through releasePlayer, at
 * start/stop on API levels above M and at resume/pause otherwise. releasePlayer and
 * onSaveInstanceState copy the track selection parameters and playback position into fields, and
 * initializePlayer reads them back, so a re-created player resumes where the old one stopped.
 * After each prepare, a background search finds a playable text track, and the caption button
 * stays hidden unless one is found.
 */
package com.dralevan.player.ui.exoplayer

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.dralevan.player.R
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.ui.PlayerControlView
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.Player
import app.account.support.Logger
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.source.MediaSource
import databinding.ExoPlayerBinding
import app.eav.inject.MainApplicationServiceFactory
import app.eav.inject.PlayerInjector
import javax.inject.Inject
import com.google.android.exoplayer2.PlaybackPreparer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.assets.NavigationHelper
import repository.MediaRepository
import app.session3.SessionActivity
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import video.StreamableVideo
import com.google.android.exoplayer2.util.Util
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.trackselection.MappingTrackSelector

class ExoPlayerActivity : SessionActivity(), PlaybackPreparer, PlayerControlView.VisibilityListener, View.OnClickListener {

    /**
     * Starts false but is set true in onCreate, because onCreate always ends by entering full
     * screen.
     */
    private var isFullscreen = false
    private lateinit var videoId: String
    private lateinit var pageTitle: String
    private var captionsEnabled = false
    private var autoPlay = false
    /**
     * -1 means there is no saved position to seek to; resetPlaybackState sets it, and
     * initializePlayer tests for it.
     */
    private var windowIndex = 0
    private var playbackPosition: Long = 0

    private lateinit var viewBinding: ExoPlayerBinding

    @Inject
    lateinit var mediaRepository: MediaRepository

    private var dataSourceFactory: com.google.android.exoplayer2.upstream.DataSource.Factory? = null
    private var player: SimpleExoPlayer? = null
    private var mediaSource: MediaSource? = null
    private var trackSelector: DefaultTrackSelector? = null
    private var trackSelectorParameters: DefaultTrackSelector.Parameters? = null
    private var trackGroups: TrackGroupArray? = null
    /**
     * Found once by findCaptionTrack and never cleared; while it is null, toggleClosedCaption does
     * nothing.
     */
    private var captionProperties: CCTrackProperties? = null

    private lateinit var controlsView: View
    private lateinit var exoMute: ImageButton
    private lateinit var exoFullscreen: ImageButton
    private lateinit var exoClosedCaption: ImageView

    private var updateButtonVisibilityJob: Job? = null
    private var initializePlayerJob: Job? = null

    /**
     * Indices of the text track that the caption button switches on; Parcelable so it can be read
     * back from a saved-state bundle.
     */
    private class CCTrackProperties(
        val rendererIndex: Int, val trackIndex: Int,
        val groupIndex: Int, val tracks: IntArray
    ) : Parcelable {
        override fun describeContents(): Int = 0

        /**
         * Compares the tracks arrays by content rather than by reference, so two instances built
         * from the same indices are equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as CCTrackProperties

            if (rendererIndex != other.rendererIndex) return false
            if (trackIndex != other.trackIndex) return false
            if (groupIndex != other.groupIndex) return false
            if (!tracks.contentEquals(other.tracks)) return false

            return true
        }

        override fun hashCode(): Int {
            var result = rendererIndex
            result = 31 * result + trackIndex
            result = 31 * result + groupIndex
            result = 31 * result + tracks.contentHashCode()
            return result
        }

        override fun toString(): String {
            return "CCTrackProperties(rendererIndex=$rendererIndex, trackIndex=$trackIndex, groupIndex=$groupIndex, tracks=${tracks.contentToString()})"
        }

        /**
         * The write order here must match the read order in createFromParcel, because the parcel
         * carries the values by position only.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(rendererIndex)
            dest.writeInt(trackIndex)
            dest.writeInt(groupIndex)
            dest.writeIntArray(tracks)
        }

        companion object CREATOR : Parcelable.Creator<CCTrackProperties> {
            override fun createFromParcel(parcel: Parcel): CCTrackProperties {
                return CCTrackProperties(
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.createIntArray()!!
                )
            }

            override fun newArray(size: Int): Array<CCTrackProperties?> {
                return kotlin.arrayOfNulls(size)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        (MainApplicationServiceFactory.instance.get(application) as PlayerInjector).inject(this)

        viewBinding = ExoPlayerBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        setSupportActionBar(viewBinding.toolbar)

        // Event handlers are attached inside the custom controls root; the caption button uses the
        // activity itself as its listener, so onClick handles it.
        findViewById<View>(R.id.custom_playback_controls_root).apply {
            exoMute = findViewById<ImageButton>(R.id.exo_mute).also { it.setOnClickListener { view -> onMuteClick(view) } }
            exoFullscreen = findViewById<ImageButton>(R.id.exo_fullscreen).also { it.setOnClickListener { view -> onFullscreenClick(view) } }
            exoClosedCaption = findViewById<ImageView>(R.id.exo_closed_caption).also { it.setOnClickListener(this@ExoPlayerActivity) }
            controlsView = this
        }

        viewBinding.playerView.apply {
            setControllerVisibilityListener(this@ExoPlayerActivity)
            requestFocus()
        }

        // A restored instance takes its id, title, track parameters and position from the bundle;
        // these lookups use !!, so a bundle without them throws.
        if (savedInstanceState != null) {
            videoId = savedInstanceState.getString(KEY_VIDEO_ID)!!
            pageTitle = savedInstanceState.getString(KEY_PAGE_TITLE)!!
            trackSelectorParameters = savedInstanceState.getParcelable<DefaultTrackSelector.Parameters>(KEY_TRACK_SELECTOR_PARAMETERS)!!
            autoPlay = savedInstanceState.getBoolean(KEY_AUTO_PLAY)
            windowIndex = savedInstanceState.getInt(KEY_WINDOW)
            playbackPosition = savedInstanceState.getLong(KEY_POSITION)
            captionProperties = savedInstanceState.getParcelable(KEY_CC_PROPS)
        } else {
            // A fresh launch needs both extras; a null intent or a missing extra throws
            // IllegalArgumentException before the player is built.
            intent?.apply {
                videoId = requireNotNull(getStringExtra(KEY_VIDEO_ID))
                pageTitle = requireNotNull(getStringExtra(KEY_PAGE_TITLE))
            } ?: throw IllegalArgumentException("intent == null")
            trackSelectorParameters = DefaultTrackSelector.ParametersBuilder(/* context= */ this).build()
            // Sets a fresh start: play when ready, with no seek target.
            resetPlaybackState()
        }

        NavigationHelper.setupActionBar(this)
        NavigationHelper.updateTitle(this, pageTitle)
        enterFullscreen()
    }

    override fun onSaveInstanceState(
        outState: Bundle
    ) {
        super.onSaveInstanceState(outState)

        // Copies the live player's state into fields first, so the bundle gets current values and
        // not those from the last release.
        saveTrackSelectorParameters()
        savePlaybackState()

        outState.apply {
            putString(KEY_VIDEO_ID, videoId)
            putString(KEY_PAGE_TITLE, pageTitle)
            putParcelable(KEY_TRACK_SELECTOR_PARAMETERS, trackSelectorParameters)
            putInt(KEY_WINDOW, windowIndex)
            putLong(KEY_POSITION, playbackPosition)
            putBoolean(KEY_AUTO_PLAY, autoPlay)
        }
    }

    /**
     * Reuses this activity for another video: the old player is dropped and the state is reset.
     * Because player is now null, the null check in onResume builds a new player.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        releasePlayer()
        resetPlaybackState()
        setIntent(intent)
        // Either extra, if missing, leaves the previous value in place.
        intent.getStringExtra(KEY_VIDEO_ID)?.let { videoId = it }
        intent.getStringExtra(KEY_PAGE_TITLE)?.let { pageTitle = it }
        NavigationHelper.updateTitle(this, pageTitle)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onStart() {
        super.onStart()
        // Above M the player lives from onStart to onStop; on M and below it lives from onResume
        // to onPause, and onPause/onStop mirror this split.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            initializePlayer()
            viewBinding.playerView.onResume()
        }
    }

    override fun onResume() {
        super.onResume()
        // Also runs above M when player is still null, for example after onNewIntent released it;
        // a repeated call is ignored while an init job is active.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M || player == null) {
            initializePlayer()
            viewBinding.playerView.onResume()
        }
    }

    override fun onPause() {
        super.onPause()
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            viewBinding.playerView.onPause()
            releasePlayer()
        }
    }

    override fun onStop() {
        super.onStop()
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            viewBinding.playerView.onPause()
            releasePlayer()
        }
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // The player view sees keys first, so its playback controls take precedence over the
        // default activity handling.
        return viewBinding.playerView.dispatchKeyEvent(event) || super.dispatchKeyEvent(event)
    }

    private fun enterFullscreen() {
        viewBinding.toolbar.visibility = View.GONE
        isFullscreen = true
        exoFullscreen.apply {
            setImageResource(R.drawable.exo_controls_fullscreen_exit)
        }
        // Forcing landscape can make the system re-create the activity, so onSaveInstanceState
        // must keep enough state to resume.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
    }

    private fun exitFullscreen() {
        viewBinding.toolbar.visibility = View.VISIBLE
        isFullscreen = false
        exoFullscreen.apply {
            setImageResource(R.drawable.exo_controls_fullscreen_enter)
        }
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    private fun showControls() {
        controlsView.visibility = View.VISIBLE
    }

    // Controller visibility listener

    override fun onVisibilityChange(visibility: Int) {
        // Keeps the custom controls in step with the built-in controller showing or hiding.
        controlsView.visibility = visibility
    }

    // Playback preparer: retries playback when the controller asks for it

    override fun preparePlayback() {
        // Re-prepares the current player with its current source, for example after an error, when
        // the controller's retry is used.
        player?.prepare()
    }

    // OnClickListener implementation

    override fun onClick(view: View?) {
        // Only the caption button is registered with this listener, so any click flips the caption
        // state.
        toggleClosedCaption(!captionsEnabled)
    }

    // Internal methods

    private fun releasePlayer() {
        // Stops a pending initialization so it cannot attach a player after release.
        initializePlayerJob?.cancel()
        if (player != null) {
            // The state must be saved before release(), since after release the player no longer
            // reports its position.
            saveTrackSelectorParameters()
            savePlaybackState()
            player?.release()
            player = null
            mediaSource = null
            trackSelector = null
        }
    }

    private fun savePlaybackState() {
        player?.run {
            autoPlay = getPlayWhenReady()
            windowIndex = getCurrentWindowIndex()
            // Clamps a negative content position to 0 so that a later seek gets a valid time.
            playbackPosition = maxOf(0L, getContentPosition())
        }
    }

    private fun resetPlaybackState() {
        autoPlay = true
        // No saved window and no saved position
        windowIndex = -1
        playbackPosition = C.TIME_UNSET
    }

    private fun toggleMute() {
        // With no player the comparison is against null, so the else branch runs and only the icon
        // changes.
        if (player?.getVolume() == 0.0f) {
            player?.setVolume(1.0f)
            exoMute.setImageResource(R.drawable.ic_volume_on)
        } else {
            player?.setVolume(0.0f)
            exoMute.setImageResource(R.drawable.ic_volume_off)
        }
    }

    private fun toggleClosedCaption(toggle: Boolean) {
        if (captionProperties != null) {
            if (toggle)
                showClosedCaption()
            else
                hideClosedCaption()
        }
    }

    private fun showClosedCaption() {
        Logger.debug(this, "showTextCaptions")
        captionProperties?.run {
            // Gives up without changing the button when the track selector has no mapped track
            // info yet or no parameters are stored.
            val mappedTrackInfo = trackSelector?.getCurrentMappedTrackInfo() ?: return
            val params = trackSelectorParameters ?: return
            val newParamsBuilder = params.buildUpon() ?: return
            // Starts from the stored trackSelectorParameters, not the selector's current ones: it
            // clears earlier overrides for the text renderer and re-enables it. Example: renderer
            // 2, group 0, tracks [0,1,2] becomes an override that picks group 0 with tracks 0,1,2
            // on renderer 2.
            newParamsBuilder.clearSelectionOverrides(rendererIndex).setRendererDisabled(rendererIndex, false)
            val override = DefaultTrackSelector.SelectionOverride(groupIndex, *tracks)
            newParamsBuilder.setSelectionOverride(rendererIndex, mappedTrackInfo.getTrackGroups(rendererIndex), override)
            trackSelector?.setParameters(newParamsBuilder)
            exoClosedCaption.setImageResource(R.drawable.ic_baseline_closed_caption_24)
            captionsEnabled = true
        }
    }

    private fun hideClosedCaption() {
        Logger.debug(this, "hideClosedCaption")
        // Used only as a guard, so captions are not touched before the selector has mapped tracks.
        trackSelector?.getCurrentMappedTrackInfo() ?: return
        captionProperties?.run {
            trackSelectorParameters?.buildUpon()?.let { newParamsBuilder ->
                newParamsBuilder.clearSelectionOverrides(rendererIndex).setRendererDisabled(rendererIndex, true)
                trackSelector?.setParameters(newParamsBuilder)
            }
            exoClosedCaption.setImageResource(R.drawable.ic_outline_closed_caption_24)
            captionsEnabled = false
        }
    }

    private fun saveTrackSelectorParameters() {
        if (trackSelector != null) trackSelectorParameters = trackSelector?.getParameters()
    }

    /**
     * Coroutine body: builds the player only when none exists, then seeks and prepares. If no
     * source could be made, the activity finishes. A call while the previous job is active does
     * nothing.
     */
    private fun initializePlayer() =
        if (initializePlayerJob?.isActive == true) Unit else {
            initializePlayerJob = lifecycleScope.launch {
                if (player == null) {
                    val trackSelectionFactory = com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection.Factory()
                    // A null video leaves mediaSource unset, and the check further down then
                    // finishes the activity.
                    val streamableVideo = mediaRepository.getVideo(videoId)
                    if (streamableVideo != null) {
                        // A blank title from the intent is filled in from the video's own title.
                        if (pageTitle.isBlank()) {
                            pageTitle = streamableVideo.title
                            NavigationHelper.updateTitle(this@ExoPlayerActivity, pageTitle)
                        }
                        mediaSource = streamableVideo.createMediaSource2()
                        trackSelector = DefaultTrackSelector(this@ExoPlayerActivity, trackSelectionFactory)
                        // Cleared so the first onTracksChanged of this player always counts as a
                        // change.
                        trackGroups = null
                        // Non-null here, because both branches of onCreate set
                        // trackSelectorParameters.
                        trackSelector?.run { setParameters(trackSelectorParameters!!) }
                        player = SimpleExoPlayer.Builder(this@ExoPlayerActivity)
                            .setTrackSelector(trackSelector!!)
                            .build()
                            .apply {
                                addListener(PlayerListener())
                                setAudioAttributes(com.google.android.exoplayer2.audio.AudioAttributes.DEFAULT, /* handleAudioFocus= */ true)
                                setPlayWhenReady(autoPlay)
                            }
                        viewBinding.playerView.apply {
                            setPlayer(this@ExoPlayerActivity.player)
                            setPlaybackPreparer(this@ExoPlayerActivity)
                        }
                    }
                }
                // After a reset, or when the player is re-prepared from onPlayerError, windowIndex
                // is -1, so no seek happens and the second prepare argument, !haveStartPosition,
                // asks the player to reset its position.
                val haveStartPosition = windowIndex != -1
                if (haveStartPosition) {
                    player?.seekTo(windowIndex, playbackPosition)
                }
                if (mediaSource != null) {
                    player?.prepare(
                        mediaSource!!,
                        !haveStartPosition,
                        /* resetPosition= */ false
                    )
                    // Started after prepare so the caption search has a chance of seeing mapped
                    // tracks.
                    updateButtonVisibility()
                } else {
                    finish()
                }
            }
        }

    /**
     * Finds the caption track at most once, then shows the caption button only when a player and a
     * caption track both exist; a second call while a job is active is dropped.
     */
    private fun updateButtonVisibility() =
        if (updateButtonVisibilityJob?.isActive == true) Unit else {
            updateButtonVisibilityJob = lifecycleScope.launch {
                if (captionProperties == null) {
                    // The search runs on Dispatchers.Default, and the result is assigned back on
                    // the lifecycle scope's thread.
                    captionProperties = withContext(Dispatchers.Default) { findCaptionTrack() }
                }
                exoClosedCaption.visibility = when {
                    player != null && captionProperties != null -> View.VISIBLE
                    else -> View.GONE
                }
            }
        }

    /**
     * Returns the first text renderer's first group containing a format the device handles, with
     * every track index of that group. Example: a text renderer at index 2 whose single group has
     * 3 formats, the second one handled, gives rendererIndex 2, trackIndex 1, groupIndex 0, tracks
     * [0,1,2]. The loop variable named trackIndex walks groups and is stored as groupIndex; j
     * walks formats and is stored as trackIndex.
     */
    private fun findCaptionTrack(): CCTrackProperties? {
        val mappedTrackInfo = trackSelector?.getCurrentMappedTrackInfo()
        if (mappedTrackInfo == null) return null
        for (rendererIndex in 0 until mappedTrackInfo.getRendererCount()) {
            if (mappedTrackInfo.getRendererType(rendererIndex) == C.TRACK_TYPE_TEXT) {
                // Get the associated TrackGroupArray
                val trackGroups = mappedTrackInfo.getTrackGroups(rendererIndex)
                for (trackIndex in 0 until trackGroups.length) {
                    for (j in 0 until trackGroups.get(trackIndex).length) {
                        if (mappedTrackInfo.getTrackSupport(rendererIndex, trackIndex, j) == C.FORMAT_HANDLED) {
                            return CCTrackProperties(
                                rendererIndex,
                                j,
                                trackIndex,
                                (0 until trackGroups.get(trackIndex).length).toList().toIntArray()
                            )
                        }
                    }
                }
            }
        }
        // No text renderer, or no handled format in one, leaves the caption button hidden.
        return null
    }

    /**
     * Treats streamUrl as an HLS playlist; the data source factory is also kept in a field.
     */
    private fun StreamableVideo.createMediaSource2(): MediaSource {
        val uri = Uri.parse(streamUrl)
        val dataSourceFactory = DefaultDataSourceFactory(this@ExoPlayerActivity, Util.getUserAgent(this@ExoPlayerActivity, "player-android"))
        this@ExoPlayerActivity.dataSourceFactory = dataSourceFactory
        return HlsMediaSource.Factory(dataSourceFactory).createMediaSource(uri)
    }

    private fun onMuteClick(view: View) = toggleMute()
    private fun onFullscreenClick(view: View) = if (isFullscreen) exitFullscreen() else enterFullscreen()

    /**
     * An error counts only when its type is TYPE_SOURCE and some cause in its chain is a com.google.android.exoplayer2.source.BehindLiveWindowException. A
     * null cause ends the walk with false.
     */
    private fun ExoPlaybackException.isBehindLiveWindowError(): Boolean {
        if (type != ExoPlaybackException.TYPE_SOURCE) return false
        // Read only after the type check above, so it is asked of a source error alone.
        var cause: Throwable? = getSourceException()
        while (cause != null) {
            if (cause is com.google.android.exoplayer2.source.BehindLiveWindowException) return true
            cause = cause.cause
        }
        return false
    }

    private inner class PlayerListener : Player.EventListener {
        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            // At the end of playback the controls are shown; every state change also gives the
            // caption search a new try.
            if (playbackState == Player.STATE_ENDED) showControls()
            updateButtonVisibility()
        }

        override fun onPlayerError(error: ExoPlaybackException) {
            when {
                // Falling behind a live window resets the seek target, and initializePlayer then
                // re-prepares the existing player and source at the default position. The player
                // is not released first, so the build branch is skipped.
                error.isBehindLiveWindowError() -> { resetPlaybackState(); initializePlayer() }
                else -> { updateButtonVisibility(); showControls() }
            }
        }

        override fun onTracksChanged(trackGroups: TrackGroupArray, trackSelections: com.google.android.exoplayer2.trackselection.TrackSelectionArray) {
            updateButtonVisibility()
            // The support checks below run only when the track groups differ from the last ones
            // seen.
            if (trackGroups != this@ExoPlayerActivity.trackGroups) {
                // Warn when video or audio tracks exist but none is supported
                trackSelector?.getCurrentMappedTrackInfo()?.run {
                    if (getTypeSupport(C.TRACK_TYPE_VIDEO) == MappingTrackSelector.MappedTrackInfo.RENDERER_SUPPORT_UNSUPPORTED_TRACKS) Logger.debug(this@PlayerListener, "show unsupported video message")
                    if (getTypeSupport(C.TRACK_TYPE_AUDIO) == MappingTrackSelector.MappedTrackInfo.RENDERER_SUPPORT_UNSUPPORTED_TRACKS) Logger.debug(this@PlayerListener, "show unsupported audio message")
                }
                this@ExoPlayerActivity.trackGroups = trackGroups
            }
        }
    }

    companion object {
        private const val KEY_VIDEO_ID = "video_id"
        private const val KEY_PAGE_TITLE = "page_title"
        private const val KEY_TRACK_SELECTOR_PARAMETERS = "track_selector_parameters"
        private const val KEY_CC_PROPS = "cc_props"
        private const val KEY_WINDOW = "window"
        private const val KEY_POSITION = "position"
        private const val KEY_AUTO_PLAY = "auto_play"

        /**
         * Builds the only intent extras that onCreate and onNewIntent read: the video id and page
         * title.
         */
        fun createIntent(
            context: Context,
            videoId: String,
            pageTitle: String
        ) = Intent(context, ExoPlayerActivity::class.java).apply {
            putExtras(
                bundleOf(
                    KEY_VIDEO_ID to videoId,
                    KEY_PAGE_TITLE to pageTitle
                )
            )
        }
    }
}
