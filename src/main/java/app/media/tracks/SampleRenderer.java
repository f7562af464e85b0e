/*
 * Abstract base for track selection. Callers first call init to attach a listener and a
 * BandwidthMeter. Subclasses then read the meter through getOutput, signal state changes through
 * notifyListener and implement selectTracks, which returns a TrackSelectionResult per call.
 */
package app.media.tracks;

import com.google.android.exoplayer2.RendererCapabilities;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.ExoPlaybackException;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;

import com.google.android.exoplayer2.upstream.BandwidthMeter;

import com.google.android.exoplayer2.util.Assertions;

public abstract class SampleRenderer {

    private Listener listener;
    /**
     * Null until init runs; getOutput depends on init having been called first.
     */
    private BandwidthMeter output;

    protected final BandwidthMeter getOutput() {
        // Uses Assertions.checkNotNull, so calling this before init fails instead of returning
        // null.
        return Assertions.checkNotNull(output);
    }

    /**
     * May be called again; each call replaces both the listener and the meter, and a null listener
     * is accepted.
     */
    public final void init(Listener listener, BandwidthMeter output) {
        this.listener = listener;
        this.output = output;
    }

    protected final void notifyListener() {
        // With no listener attached, the change notification is simply dropped rather than
        // throwing.
        if (listener != null) {
            listener.onRendererChanged();
        }
    }

    public abstract void handleMessage(Object message);

    /**
     * Implementations receive the capabilities of every renderer plus the available track groups
     * for one media period, and must return a result or throw ExoPlaybackException.
     */
    public abstract TrackSelectionResult selectTracks(RendererCapabilities[] rendererCapabilities,
                                                          TrackGroupArray groups, MediaSource.MediaPeriodId periodId,
                                                          Timeline timeline) throws ExoPlaybackException;


    /**
     * Receives notifications from a {@link SampleRenderer} through {@link #notifyListener()}.
     */
    public interface Listener {

        /**
         * Called when the underlying renderer has changed its state.
         */
        void onRendererChanged();

    }

}
