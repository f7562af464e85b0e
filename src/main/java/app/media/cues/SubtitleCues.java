package app.media.cues;

import java.util.Collections;
import java.util.List;

import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.text.Subtitle;

import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.Util;

/**
 * A {@link Subtitle} that stores a static set of cues with their start times.
 */
final class SubtitleCues implements Subtitle {

  /**
   * The cues, one for each entry of {@link #cueTimesUs}. Entries equal to
   * {@link Cue#EMPTY} are never returned.
   */
  private final Cue[] cues;

  /**
   * The times at which each cue starts, in ascending order.
   */
  private final long[] cueTimesUs;

  /**
   * @param cues The cues, one for each start time.
   * @param cueTimesUs The times at which each cue starts, in ascending order.
   */
  public SubtitleCues(Cue[] cues, long[] cueTimesUs) {
    this.cues = cues;
    this.cueTimesUs = cueTimesUs;
  }

  @Override
  public int getNextEventTimeIndex(long timeUs) {
    // Index of the first cue starting strictly after timeUs, or -1 when none remain. Example:
    // times {0, 1000, 3000} and timeUs 1000 give 2.
    int index = Util.binarySearchCeil(cueTimesUs, timeUs, false, false);
    return (index < cueTimesUs.length) ? index : -1;
  }

  @Override
  public List<Cue> getCues(long timeUs) {
    // Last cue starting at or before timeUs. With {0, 1000, 3000}, timeUs 2000 gives 1. A time
    // before the first cue gives -1, which yields no cues.
    int index = Util.binarySearchFloor(cueTimesUs, timeUs, true, false);
    if (index == -1 || cues[index] == Cue.EMPTY) {
      return Collections.emptyList();
    }
    return Collections.singletonList(cues[index]);
  }

  @Override
  public long getEventTime(int index) {
    // The index must lie in 0 to getEventTimeCount() - 1.
    Assertions.checkArgument(index >= 0);
    Assertions.checkArgument(index < cueTimesUs.length);
    return cueTimesUs[index];
  }

  @Override
  public int getEventTimeCount() {
    return cueTimesUs.length;
  }

}
