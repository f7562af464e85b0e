package segments;

import java.util.List;

import segment.Segment;
import segment.SegmentProvider;

// Shows the same segments at any time, with a single event at time zero.
final class SegmentSource implements SegmentProvider {
    private final List<Segment> segments;

    public SegmentSource(List<Segment> segments) {
        this.segments = segments;
    }

    @Override
    public List<Segment> getSegments(long index) {
        // The index is ignored; every call returns the list instance given to the constructor, so
        // later changes to it show through.
        return segments;
    }

    @Override
    public int getNextIndex(long id) {
        return -1;
    }

    @Override
    public long getTime(int position) {
        return 0;
    }

    @Override
    public int getCount() {
        return 1;
    }
}
