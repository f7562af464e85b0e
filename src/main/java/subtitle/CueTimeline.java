package subtitle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import k80.b_2;
import k80.f_2;
import subtitle.e_2;
import y80.a_2;
import y80.m0_2;

/**
 * Holds cues with their own start and end times, which may overlap, and exposes every start and
 * end as one sorted list of event times.
 */
final class CueTimeline implements f_2 {

  private final List<e_2> cues;
  private final long[] cueTimes;
  private final long[] sortedEventTimes;

  /**
   * Creates an instance for a given cues.
   *
   * @param cues All cues in the timeline.
   */
  public CueTimeline(List<e_2> cues) {
    this.cues = Collections.unmodifiableList(new ArrayList<e_2>(cues));
    // Two slots per cue: start at index 2i, end at 2i+1, so three cues give six times.
    cueTimes = new long[2 * cues.size()];
    for (int i = 0; i < cues.size(); i++) {
      e_2 cue = cues.get(i);
      int arrayIndex = i * 2;
      cueTimes[arrayIndex] = cue.b;
      cueTimes[arrayIndex + 1] = cue.c;
    }
    // Sorted separately so cueTimes keeps the per-cue pairing that b relies on.
    sortedEventTimes = Arrays.copyOf(cueTimes, cueTimes.length);
    Arrays.sort(sortedEventTimes);
  }

  @Override
  public int a(long timeUs) {
    // Index of the first event time after timeUs; -1 when timeUs is at or past the last event.
    int index = m0_2.e(sortedEventTimes, timeUs, false, false);
    return index < sortedEventTimes.length ? index : -1;
  }

  @Override
  public List<b_2> b(long timeUs) {
    ArrayList<b_2> list = new ArrayList<>();
    List<e_2> expiredCues = new ArrayList<>();
    for (int i = 0; i < cues.size(); i++) {
      long start = cueTimes[2 * i];
      // A cue is active over the half-open range [start, end): it shows at start and is gone at
      // end.
      if (timeUs < start) {
        continue;
      }
      long end = cueTimes[2 * i + 1];
      if (timeUs >= end) {
        continue;
      }
      e_2 relativeCue = cues.get(i);
      // Cues with this line value are collected apart and given stacked line positions below.
      if (relativeCue.a.d == -3.4028235E38F) {
        expiredCues.add(relativeCue);
      } else {
        list.add(relativeCue.a);
      }
    }
    // Ordered by start time so the earliest cue gets line -1, the next -2, and so on.
    Collections.sort(
            expiredCues, (o1, o2) -> CueTimeline.compareByStart(o1, o2));
    for (int i = 0; i < expiredCues.size(); i++) {
      list.add(
          expiredCues
              .get(i)
              .a
              .a()
              .h(-1 - i, 1)
              .a());
    }
    return list;
  }

  @Override
  public long f(int index) {
    // Index must lie in [0, g()).
    a_2.a(index >= 0);
    a_2.a(index < sortedEventTimes.length);
    return sortedEventTimes[index];
  }

  @Override
  public int g() {
    return sortedEventTimes.length;
  }

  private static int compareByStart(e_2 first, e_2 second) {
      return Long.compare(first.b, second.b);
  }
}
