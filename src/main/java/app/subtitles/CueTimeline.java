/*
 * Serves timed segments to a SegmentProvider consumer on behalf of a source object. The event
 * times are read from the source once, in the constructor. Index lookups run a binary search over
 * that cached array. Segment queries are forwarded to the source together with the three stored
 * maps.
 */
package app.subtitles;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import cues.Segment;
import cues.SegmentProvider;
import app.media.util.MediaUtil;

final class CueTimeline implements SegmentProvider {
    private final AccountLayoutBinding source;
    private final Map<String, FragmentUtils> managers;

    private final Map<String, CarouselItem> cues;
    private final Map<String, String> fullCues;
    private final long[] eventTimes;

    public CueTimeline(AccountLayoutBinding source, Map<String, FragmentUtils> managers,
                       Map<String, CarouselItem> cues, Map<String, String> fullCues) {
        this.source = source;
        this.cues = cues;
        this.fullCues = fullCues;
        // A null managers map becomes an empty map, so the source never receives null for it. The
        // map is wrapped read-only; cues and fullCues are stored as given.
        this.managers = managers != null ? Collections.unmodifiableMap(managers) : Collections
            .<String, FragmentUtils>emptyMap();
        // Cached once; binary search in getNextTimeIndex assumes this array is sorted ascending.
        eventTimes = source.getEventTimes();
    }

    @Override
    public int getTimeCount() {
        return eventTimes.length;
    }

    @Override
    public int getNextTimeIndex(long us) {
        // A result at or past the array end means no later event, which is reported as -1.
        int index = MediaUtil.binarySearchCeil(eventTimes, us, false, false);
        // No time left after the given one
        return index >= eventTimes.length ? -1 : index;
    }

    @Override
    public long getTime(int index) {
        // No bounds check, so an index outside 0 to getTimeCount()-1 throws
        // ArrayIndexOutOfBoundsException.
        return eventTimes[index];
    }

    @Override
    public List<Segment> getSegments(long timeUs) {
        return source.getSegments(timeUs, managers, cues, fullCues);
    }

}
