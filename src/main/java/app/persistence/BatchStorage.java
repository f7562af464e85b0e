package app.persistence;

import java.io.IOException;
import java.util.List;

/**
 * Storage for {@link EventBatch} instances, identified by their {@link BatchHeader}.
 */

public interface BatchStorage {
    /**
     * Reads back a batch that was stored before, found by its header.
     */
    EventBatch readBatch(BatchHeader header) throws IOException;

    /**
     * Create a new batch ready for writing to.
     *
     * @param header the header containing details of this batch
     * @return the created batch
     * @throws IOException the batch could not be created
     */
    EventBatch createBatch(BatchHeader header) throws IOException;

    /**
     * Lists the headers of all stored batches.
     */
    List<BatchHeader> listBatches() throws IOException;
}
