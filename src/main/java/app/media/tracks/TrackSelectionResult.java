package app.media.tracks;

import com.google.android.exoplayer2.RendererConfiguration;
import com.google.android.exoplayer2.trackselection.ExoTrackSelection;

import com.google.android.exoplayer2.util.Util;

/**
 * The result of a {@link SampleRenderer} selecting tracks.
 *
 * @see SampleRenderer
 */
public final class TrackSelectionResult {

    /**
     * A {@link RendererConfiguration} for each renderer.
     * <p>
     * If {@link #isRendererEnabled(int)} returns {@code false} for a given renderer index, the
     * corresponding configuration is null.
     */
    public final RendererConfiguration[] renderers;
    /**
     * A {@link ExoTrackSelection} for each renderer to which this track selection relates.
     */
    public final ExoTrackSelection[] selections;
    /**
     * An opaque object attached to this {@link TrackSelectionResult}. It is not taken into account by
     * {@link #isEquivalent(TrackSelectionResult)}.
     */
    public final Object info;

    /**
     * Taken from renderers, not selections. The two arrays may have different lengths.
     */
    public final int rendererCount;

    /**
     * @param renderers  A {@link RendererConfiguration} for each renderer. A null entry indicates
     *                   a disabled renderer.
     * @param selections A {@link ExoTrackSelection} for each renderer to which this track
     *                   selection relates. The array is copied.
     * @param info       An opaque object attached to this {@link TrackSelectionResult}.
     */
    public TrackSelectionResult(RendererConfiguration[] renderers,
                                ExoTrackSelection[] selections, Object info) {
        // The renderers array is kept as passed, so later changes to it by the caller show
        // through. Only selections is cloned.
        this.renderers = renderers;
        this.selections = selections.clone();
        this.info = info;
        rendererCount = renderers.length;
    }

    /**
     * Returns whether the renderer is enabled.
     *
     * @param rendererIndex The renderer index.
     * @return Whether the renderer is enabled.
     */
    public boolean isRendererEnabled(int rendererIndex) {
        // The index must be inside renderers, or an ArrayIndexOutOfBoundsException is thrown.
        return renderers[rendererIndex] != null;
    }

    /**
     * Compares this {@link TrackSelectionResult} with another {@link TrackSelectionResult} for equality of
     * renderer configurations and {@link ExoTrackSelection}s. The {@link #info} objects do not need
     * to be the same.
     *
     * @param other The other {@link TrackSelectionResult}.
     * @return Whether the two {@link TrackSelectionResult TrackSelectionResults} are equivalent for the renderers
     * and selections that they represent.
     */
    public boolean isEquivalent(TrackSelectionResult other) {
        // Only the selections lengths are compared. The loop also indexes renderers, so each
        // result needs at least as many renderers as selections.
        if (other == null || other.selections.length != selections.length) {
            return false;
        }

        for (int i = 0; i < selections.length; i++) {
            if (!isEquivalentRenderer(other, i)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Compares this {@link TrackSelectionResult} with another {@link TrackSelectionResult} for equality of the
     * renderer configuration and {@link ExoTrackSelection} of {@code index}.
     *
     * @param other The other {@link TrackSelectionResult}.
     * @param index The renderer to compare.
     * @return Whether the two {@link TrackSelectionResult TrackSelectionResults} are equivalent for the renderer
     * and selection that they represent.
     */
    public boolean isEquivalentRenderer(TrackSelectionResult other, int index) {
        // Compares only the renderer configuration and the selection at index. info is ignored.
        // index must be valid for both results.
        return other != null
            && Util.areEqual(renderers[index], other.renderers[index])
            && Util.areEqual(selections[index], other.selections[index]);
    }

}
