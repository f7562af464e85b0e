package timedtext;

import java.util.List;

/**
 * Entries that change at a sequence of event times (as SingleSegmentIndex implements it).
 */
public interface TimedEntries {

    /** The entries shown at timeUs. */
    List<TimedEntry> getEntries(long timeUs);

    /** Index of the first event after timeUs, or -1 when none follows. */
    int getNextEventIndex(long timeUs);

    int getEventCount();

    /** Time of the event at the given index. */
    long getEventTime(int index);
}
