package app.media.extractor;

import com.google.android.exoplayer2.extractor.SeekMap;
import com.google.android.exoplayer2.extractor.TrackOutput;

/**
 * Receives stream level data extracted from media.
 */
public interface ExtractorOutput {

  /**
   * {@link ExtractorOutput} implementation that throws {@link UnsupportedOperationException}
   * for all methods.
   */
  ExtractorOutput DUMMY_OUTPUT = new ExtractorOutput() {

    // Every method throws, so this output can only act as a placeholder: the first track,
    // endTracks or seekMap call made on it fails with UnsupportedOperationException.
    @Override
    public TrackOutput track(int id, int type) {
      throw new UnsupportedOperationException();
    }

    @Override
    public void endTracks() {
      throw new UnsupportedOperationException();
    }

    @Override
    public void seekMap(SeekMap seekMap) {
      throw new UnsupportedOperationException();
    }
  };

  /**
   * Called when the extractor has finished receiving tracks.
   */
  void endTracks();

  /**
   * Called when a {@link SeekMap} has been extracted from the stream.
   *
   * @param seekMap The extracted {@link SeekMap}.
   */
  void seekMap(SeekMap seekMap);

  /**
   * Returns the {@link TrackOutput} for a track.
   *
   * @param id The track id.
   * @param type The type of the track.
   * @return The {@link TrackOutput} for the given identifier.
   */
  TrackOutput track(int id, int type);

}
