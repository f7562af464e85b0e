/*
 * Presents at most one timed entry as a timeline whose single event sits at time zero. Any
 * non-negative query time returns the held list, and a negative one returns nothing. EMPTY gives
 * the same answers but holds an empty list.
 */
package app.segment;

import java.util.Collections;
import java.util.List;

import timedtext.TimedEntries;
import timedtext.TimedEntry;
import util.Checks;

final class SingleSegmentIndex implements TimedEntries {
    public static final SingleSegmentIndex EMPTY = new SingleSegmentIndex();

    private final List<TimedEntry> segments;

    public SingleSegmentIndex(TimedEntry segment) {
        segments = Collections.singletonList(segment);
    }

    private SingleSegmentIndex() {
        segments = Collections.emptyList();
    }

    @Override
    public List<TimedEntry> getEntries(long timeUs) {
        // Example: timeUs 0 or 5000 returns the held list; timeUs -1 returns an empty list.
        return timeUs >= 0 ? segments : Collections.emptyList();
    }

    @Override
    public int getNextEventIndex(long timeUs) {
        // -1: no event follows the single one at time 0
        return timeUs < 0 ? 0 : -1;
    }

    @Override
    public int getEventCount() {
        return 1;
    }

    @Override
    public long getEventTime(int presentationIndex) {
        // Index 0 is the only index accepted, and that event's time is always 0.
        Checks.checkArgument(presentationIndex == 0);
        return 0;
    }
}
