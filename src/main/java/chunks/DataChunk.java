package chunks;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;

import java.io.IOException;
import java.util.Arrays;

import com.google.android.exoplayer2.util.Util;

/** A {@link Chunk} that uses a {@link DataSource} to fully load the data. */
public abstract class DataChunk extends Chunk {

    /**
     * Each read asks for at most 16 * 1024 = 16384 bytes, and the buffer grows by the same step.
     */
    private static final int READ_GRANULARITY = 16 * 1024;

    private byte[] data;

    private volatile boolean loadCanceled;

    /**
     * @param dataSource A {@link DataSource} for loading the data.
     * @param dataSpec Defines the data to be loaded.
     * @param trackType The type of the chunk.
     * @param trackFormat See {@link #trackFormat}.
     * @param trackSelectionReason See {@link #trackSelectionReason}.
     * @param trackSelectionData See {@link #trackSelectionData}.
     * @param data An optional recycled array that can be used as a holder for the data.
     */
    public DataChunk(
            DataSource dataSource,
            DataSpec dataSpec,
            int trackType,
            Format trackFormat,
            int trackSelectionReason,
            Object trackSelectionData,
            byte[] data) {
        // Start and end are the same constant, so getDurationUs always returns 0 for data chunks.
        super(
                dataSource,
                dataSpec,
                trackType,
                trackFormat,
                trackSelectionReason,
                trackSelectionData,
                /* startTimeUs= */ -9223372036854775807L,
                /* endTimeUs= */ -9223372036854775807L);
        // A null array becomes the shared empty array, so the first capacity check grows it from 0
        // to 16384 bytes.
        this.data = data != null ? data : Util.EMPTY_BYTE_ARRAY;
    }

    @Override
    public final void cancelLoad() {
        // The field is volatile so the read loop sees a cancel made on another thread. The loop
        // stops at its next check.
        loadCanceled = true;
    }

    @Override
    public final void load() throws IOException {
        try {
            dataSource.open(dataSpec);
            int limit = 0;
            int bytesRead = 0;
            // -1 marks the end of the input
            while (bytesRead != -1 && !loadCanceled) {
                // Room for a full 16384-byte read at offset limit is made before every read.
                ensureBufferCapacity(limit);
                bytesRead = dataSource.read(data, limit, READ_GRANULARITY);
                if (bytesRead != -1) {
                    limit += bytesRead;
                }
            }
            // A cancelled load never reaches consume, even when all data had arrived.
            if (!loadCanceled) {
                consume(data, limit);
            }
        } finally {
            // Runs on every exit, including cancel and exceptions.
            Util.closeQuietly(dataSource);
        }
    }

    // Internal methods.

    private void ensureBufferCapacity(int limit) {
        // Example: length 16384 and limit 10000 give 16384 < 26384, so the array grows to 32768.
        if (data.length < limit + READ_GRANULARITY) {
            data = Arrays.copyOf(data, data.length + READ_GRANULARITY);
        }
    }

    /** Called with the data loaded, if the load has not been cancelled. */
    protected abstract void consume(byte[] data, int limit) throws IOException;

    // Accessors.

    /**
     * Returns the data buffer filled by {@link #a()}.
     *
     * @return The array of loaded data.
     */
    public byte[] getData() {
        // The buffer may be longer than the loaded bytes. Only the first limit bytes passed to
        // consume hold data.
        return data;
    }

}
