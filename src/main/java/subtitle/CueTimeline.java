/*
 * Serves a fixed list of timed cues as an ExoPlayer Subtitle. The constructor stores each cue's
 * start and end in a paired array, plus a sorted copy of all those times that drives the
 * event-time queries. getCues scans every cue for those active at a time and gives cues without a
 * set line stacked line positions.
 */
package subtitle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.text.Subtitle;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.Util;

final class CueTimeline implements Subtitle {

  private final List<TimedCue> cues;
  /**
   * Holds the start and end of cue i at indices 2i and 2i+1, in the original list order.
   */
  private final long[] cueTimes;
  /**
   * All starts and ends sorted together with duplicates kept, so the event count is always twice
   * the cue count.
   */
  private final long[] sortedEventTimes;

  /**
   * Creates an instance for a given cues.
   *
   * @param cues All cues in the timeline.
   */
  public CueTimeline(List<TimedCue> cues) {
    // The list is copied, so later changes to the caller's list do not affect this timeline.
    this.cues = Collections.unmodifiableList(new ArrayList<TimedCue>(cues));
    cueTimes = new long[2 * cues.size()];
    for (int i = 0; i < cues.size(); i++) {
      TimedCue cue = cues.get(i);
      int arrayIndex = i * 2;
      cueTimes[arrayIndex] = cue.startTime;
      cueTimes[arrayIndex + 1] = cue.endTime;
    }
    sortedEventTimes = Arrays.copyOf(cueTimes, cueTimes.length);
    Arrays.sort(sortedEventTimes);
  }

  @Override
  public int getNextEventTimeIndex(long timeUs) {
    // Finds the first event time strictly after timeUs: with times [0,1000,2000], a query at 1000
    // returns index 2, and a query at 2000 returns the array length, mapped to -1 for no next
    // event.
    int index = Util.binarySearchCeil(sortedEventTimes, timeUs, false, false);
    return index < sortedEventTimes.length ? index : -1;
  }

  @Override
  public List<Cue> getCues(long timeUs) {
    ArrayList<Cue> list = new ArrayList<>();
    List<TimedCue> expiredCues = new ArrayList<>();
    for (int i = 0; i < cues.size(); i++) {
      long start = cueTimes[2 * i];
      // A cue is active from its start, inclusive, to its end, exclusive, so a cue spanning 1000
      // to 2000 shows at 1000 but not at 2000.
      if (timeUs < start) {
        continue;
      }
      long end = cueTimes[2 * i + 1];
      if (timeUs >= end) {
        continue;
      }
      TimedCue relativeCue = cues.get(i);
      // -3.4028235E38F is -Float.MAX_VALUE, the value ExoPlayer's Cue uses for an unset dimension
      // (DIMEN_UNSET), so these cues have no line of their own.
      if (relativeCue.cue.line == -3.4028235E38F) {
        expiredCues.add(relativeCue);
      } else {
        list.add(relativeCue.cue);
      }
    }
    // The sort is stable, so cues with equal start times keep their list order.
    Collections.sort(
            expiredCues, (o1, o2) -> CueTimeline.compareByStart(o1, o2));
    for (int i = 0; i < expiredCues.size(); i++) {
      // The i-th sorted cue gets line -1 - i with line type 1 (LINE_TYPE_NUMBER), so the
      // earliest-starting one sits on the last line and later ones stack above it; they follow the
      // cues with set lines.
      list.add(
          expiredCues
              .get(i)
              .cue
              .buildUpon()
              .setLine(-1 - i, 1)
              .build());
    }
    return list;
  }

  @Override
  public long getEventTime(int index) {
    // The index must be in [0, getEventTimeCount()); checkArgument throws IllegalArgumentException
    // otherwise.
    Assertions.checkArgument(index >= 0);
    Assertions.checkArgument(index < sortedEventTimes.length);
    return sortedEventTimes[index];
  }

  @Override
  public int getEventTimeCount() {
    return sortedEventTimes.length;
  }

  private static int compareByStart(TimedCue first, TimedCue second) {
      return Long.compare(first.startTime, second.startTime);
  }
}
