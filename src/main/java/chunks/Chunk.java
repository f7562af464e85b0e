/*
 * Base for a unit of media data that a Loader loads. It wraps the given DataSource in a
 * StatsDataSource, so the bytes read, the last URI and the last response headers can be queried
 * after or during a load. Each chunk gets a fresh load task id and a fixed time range.
 */
package chunks;

import android.net.Uri;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.Loader;
import com.google.android.exoplayer2.upstream.StatsDataSource;

import com.google.android.exoplayer2.source.LoadEventInfo;

import java.util.List;
import java.util.Map;

import com.google.android.exoplayer2.util.Assertions;

public abstract class Chunk implements Loader.Loadable {

    public final DataSpec dataSpec;

    public final int trackType;

    public final long loadTaskId;

    public final Format trackFormat;

    public final int trackSelectionReason;

    public final Object trackSelectionData;

    public final long startTimeUs;

    public final long endTimeUs;

    /**
     * Subclasses read through this wrapper so its statistics see every byte.
     */
    protected final StatsDataSource dataSource;

    public Chunk(
            DataSource dataSource,
            DataSpec dataSpec,
            int trackType,
            Format trackFormat,
            int trackSelectionReason,
            Object trackSelectionData,
            long startTimeUs,
            long endTimeUs) {
        // Wrapping before the null check means a null dataSpec still throws after the wrapper is
        // created.
        this.dataSource = new StatsDataSource(dataSource);
        this.dataSpec = Assertions.checkNotNull(dataSpec);
        this.trackType = trackType;
        this.trackFormat = trackFormat;
        this.trackSelectionReason = trackSelectionReason;
        this.trackSelectionData = trackSelectionData;
        this.startTimeUs = startTimeUs;
        this.endTimeUs = endTimeUs;
        // A new id for each chunk instance, used to match load events to this chunk.
        loadTaskId = LoadEventInfo.getNewId();
    }

    /** Returns the duration of the chunk in microseconds. */
    public final long getDurationUs() {
        // Start 0 and end 2_000_000 give 2_000_000 µs; when both times are the same value, as
        // DataChunk passes, the result is 0.
        return endTimeUs - startTimeUs;
    }

    /** Returns the number of bytes that have been loaded. */
    public final long getBytesLoaded() {
        return dataSource.getBytesRead();
    }

    /**
     * Returns the {@link Uri} of the data that was loaded.
     */
    public final Uri getUri() {
        // Reflects only the most recent open of the wrapped source.
        return dataSource.getLastOpenedUri();
    }

    /** Returns the response headers of the data that was loaded. */
    public final Map<String, List<String>> getResponseHeaders() {
        return dataSource.getLastResponseHeaders();
    }

}
