// Stand-in for the YouTube Android Player API, which no registry serves: the player fragment; its view is a plain empty frame and its player plays nothing.
package com.google.android.youtube.player;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

public class YouTubePlayerSupportFragment extends Fragment implements YouTubePlayer.Provider {
    private final InertPlayer player = new InertPlayer();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    @Override
    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        listener.onInitializationSuccess(this, player, false);
    }

    /** Keeps what it is told and plays nothing. */
    private static final class InertPlayer implements YouTubePlayer {
        private OnFullscreenListener fullscreenListener;
        private int controlFlags;
        private boolean showFullscreenButton = true;
        private String videoId;

        @Override public void setOnFullscreenListener(OnFullscreenListener listener) { fullscreenListener = listener; }

        @Override public void a(int controlFlag) { controlFlags |= controlFlag; }

        @Override public void c(boolean show) { showFullscreenButton = show; }

        @Override public void b(String videoId) { this.videoId = videoId; }
    }
}
