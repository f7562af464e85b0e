/*
 * Holds one sample's cues as a single event at time 0, returning the same list for every time; -1
 * from getNextEventTimeIndex means no later event.
 */
package app.pgs;

import java.util.List;

import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.text.Subtitle;

/* package */ final class SubtitleList implements Subtitle {

  private final List<Cue> cues;

  public SubtitleList(List<Cue> cues) {
    this.cues = cues;
  }

  @Override
  public List<Cue> getCues(long timeUs) {
    return cues;
  }

  @Override
  public int getNextEventTimeIndex(long timeUs) {
    return -1;
  }

  @Override
  public long getEventTime(int index) {
    return 0;
  }

  @Override
  public int getEventTimeCount() {
    return 1;
  }

}
