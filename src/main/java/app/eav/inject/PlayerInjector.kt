package app.eav.inject

import com.dralevan.player.ui.exoplayer.ExoPlayerActivity

/** Injects the video player screen. */
interface PlayerInjector {
    fun inject(activity: ExoPlayerActivity)
}
