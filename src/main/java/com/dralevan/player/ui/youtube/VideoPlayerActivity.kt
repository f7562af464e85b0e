/*
 * Plays one YouTube video in a fragment, taking the API key, URL and title from the launching
 * intent or, after recreation, from saved state. onCreate fills those fields and starts fragment
 * initialization, whose outcome returns through the listener callbacks. A recoverable failure
 * shows an error dialog with request code 1, and its result starts initialization again.
 * Fullscreen changes hide or show the toolbar and lock orientation, and onSaveInstanceState writes
 * the three strings back under the same keys.
 */
package com.dralevan.player.ui.youtube

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import app.bundle.BundleBuilder
import app.assets.NavigationHelper
import app.session3.SessionActivity
import com.dralevan.player.R
import com.google.android.youtube.player.YouTubeInitializationResult
import com.google.android.youtube.player.YouTubePlayer
import com.google.android.youtube.player.YouTubePlayerSupportFragment

class VideoPlayerActivity: SessionActivity(), YouTubePlayer.OnInitializedListener, YouTubePlayer.OnFullscreenListener {

    companion object {

        private const val EXTRA_API_KEY = "ally.extra.API_KEY"
        private const val EXTRA_URL = "ally.extra.URL"
        private const val EXTRA_TITLE = "ally.extra.TITLE"

        /**
         * These keys match the ones onCreate reads, and all three values must be non-null there or
         * it throws.
         */
        fun createIntent(context: Context, apiKey: String, title: String, url: String) : Intent {
            return Intent(context, VideoPlayerActivity::class.java).apply {
                putExtra(EXTRA_API_KEY, apiKey)
                putExtra(EXTRA_TITLE, title)
                putExtra(EXTRA_URL, url)
            }
        }

    }

    private lateinit var apiKey: String
    private lateinit var url: String
    private lateinit var title: String
    private lateinit var toolbar: Toolbar

    /**
     * The cast throws if R.id.youtube_fragment is missing or holds another fragment type.
     */
    private fun findPlayerFragment() : YouTubePlayer.Provider {
        return supportFragmentManager.findFragmentById(R.id.youtube_fragment) as YouTubePlayerSupportFragment
    }

    override fun onInitializationFailure(provider: YouTubePlayer.Provider?, error: YouTubeInitializationResult?) {
        // A null error counts as not recoverable and falls through to the toast; request code 1 is
        // the one onActivityResult retries on.
        if (error?.isUserRecoverableError == true) {
            error.getErrorDialog(this, 1).show()
        } else {
            Toast.makeText(this, getString(R.string.error_youtube_player), Toast.LENGTH_LONG).show()
        }
    }

    override fun onInitializationSuccess(provider: YouTubePlayer.Provider?, player: YouTubePlayer?, wasRestored: Boolean) {
        if (player == null) {
            return
        }

        player.setOnFullscreenListener(this)
        player.a(10)

        // On a restored player only the listener and the call above are applied; the two calls
        // below run on a fresh start only.
        if (!wasRestored) {
            player.c(true)
            player.b(url)
        }
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onFullscreen(isFullscreen: Boolean) {
        // Orientation is forced rather than restored, so leaving fullscreen always locks portrait
        // whatever the orientation was before.
        if (isFullscreen) {
            toolbar.visibility = View.GONE
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        } else {
            toolbar.visibility = View.VISIBLE
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // The result code is not checked, so initialization is retried even if the user cancelled
        // the recovery dialog.
        if (requestCode == 1) {
            // Retry initialization if user performed a recovery action
            val playerFragment = findPlayerFragment()
            playerFragment.initialize(apiKey, this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video_player)

        toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)

        // requireNotNull throws IllegalArgumentException if any of the three strings is absent
        // from the chosen source.
        if (savedInstanceState == null) {
            apiKey = requireNotNull(intent?.getStringExtra(EXTRA_API_KEY))
            url = requireNotNull(intent?.getStringExtra(EXTRA_URL))
            title = requireNotNull(intent?.getStringExtra(EXTRA_TITLE))
        } else {
            apiKey = requireNotNull(savedInstanceState.getString(EXTRA_API_KEY))
            url = requireNotNull(savedInstanceState.getString(EXTRA_URL))
            title = requireNotNull(savedInstanceState.getString(EXTRA_TITLE))
        }

        NavigationHelper.enableUpNavigation(this)
        NavigationHelper.setTitle(this, title)

        // Initialize the player fragment
        val playerFragment = findPlayerFragment()
        // The fields and toolbar are set before this call because the callbacks read url and
        // toolbar.
        playerFragment.initialize(apiKey, this)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow behaves like the back button.
        return if (item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The keys equal the intent extra keys so the restore branch in onCreate finds them.
        outState.putAll(BundleBuilder.build(EXTRA_API_KEY to apiKey, EXTRA_URL to url, EXTRA_TITLE to title))
    }

}
