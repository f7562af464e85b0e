/*
 * Batch storage that only creates memory-backed batches: reading a stored batch always throws, and
 * listing always returns a new empty list, so no batches are restored.
 */
package app.persistence;

import java.util.ArrayList;
import java.util.List;

public class InMemoryBatchStorage implements BatchStorage {

    @Override
    public EventBatch readBatch(BatchHeader header) {
        throw new UnsupportedOperationException("InMemory storage does not persist batches.");
    }

    @Override
    public EventBatch createBatch(BatchHeader header) {
        return new InMemoryBatch(header);
    }

    @Override
    public List<BatchHeader> listBatches() {
        return new ArrayList<>();
    }
}
