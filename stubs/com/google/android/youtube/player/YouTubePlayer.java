// Stand-in for the YouTube Android Player API, which no registry serves: the player (the short names are the ones the app's code calls).
package com.google.android.youtube.player;

public interface YouTubePlayer {
    interface Provider {
        void initialize(String developerKey, OnInitializedListener listener);
    }

    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult error);
    }

    interface OnFullscreenListener {
        void onFullscreen(boolean isFullscreen);
    }

    void setOnFullscreenListener(OnFullscreenListener listener);

    /** addFullscreenControlFlag */
    void a(int controlFlag);

    /** setShowFullscreenButton */
    void c(boolean show);

    /** cueVideo */
    void b(String videoId);
}
