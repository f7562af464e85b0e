package chunks;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;

import com.google.android.exoplayer2.util.Assertions;

public abstract class MediaChunk extends Chunk {

    public final long chunkIndex;

    /**
     * @param dataSource A {@link DataSource} for loading the data.
     * @param dataSpec Defines the data to be loaded.
     * @param trackFormat See {@link #trackFormat}.
     * @param trackSelectionReason See {@link #trackSelectionReason}.
     * @param trackSelectionData See {@link #trackSelectionData}.
     * @param startTimeUs The start time of the media contained by the chunk, in microseconds.
     * @param endTimeUs The end time of the media contained by the chunk, in microseconds.
     * @param chunkIndex The index of the chunk.
     */
    public MediaChunk(
            DataSource dataSource,
            DataSpec dataSpec,
            Format trackFormat,
            int trackSelectionReason,
            Object trackSelectionData,
            long startTimeUs,
            long endTimeUs,
            long chunkIndex) {
        // Media chunks always pass track type 1.
        super(
                dataSource,
                dataSpec,
                1,
                trackFormat,
                trackSelectionReason,
                trackSelectionData,
                startTimeUs,
                endTimeUs);
        // MediaChunk requires trackFormat, while Chunk stores whatever it is given.
        Assertions.checkNotNull(trackFormat);
        this.chunkIndex = chunkIndex;
    }

    public long getNextChunkIndex() {
        // An index of -1 stays -1. Any other index gives index + 1, so 7 gives 8.
        return chunkIndex != -1 ? (chunkIndex + 1) : -1;
    }

}
