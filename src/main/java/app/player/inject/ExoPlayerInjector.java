/*
 * Sets an ExoPlayerActivity's mediaRepository field to the given repository, overwriting any
 * earlier value; a null argument is stored as is.
 */
package app.player.inject;

import repository.MediaRepository;

import com.dralevan.player.ui.exoplayer.ExoPlayerActivity;

public final class ExoPlayerInjector {
    public static void injectExoPlayer(ExoPlayerActivity instance, MediaRepository mediaRepository) {
        instance.mediaRepository = mediaRepository;
    }
}
