package app.persistence;

import app.logging3.BaseLogger;
import app.logging3.PrefixLogger;
import logging.queue.LogEvent;

import com.logrocket.core.w_2;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Writes events into one current batch at a time; request ids rise by one for each new batch,
 * starting from the given value.
 */
public class BatchManager {
    private final BatchStorage storage;
    private final AtomicInteger nextRequestId;

    protected final w_2 session;

    private EventBatch currentBatch = null;
    private final BaseLogger log = new PrefixLogger("persistence");

    public BatchManager(w_2 session, BatchStorage storage, int defaultRequestId) {
        this.session = session;
        this.storage = storage;
        this.nextRequestId = new AtomicInteger(defaultRequestId);
    }

    private EventBatch createBatch() throws IOException {
        log.verbose("Creating a new batch for " + session.k());
        return storage.createBatch(newBatchHeader());
    }

    private BatchHeader newBatchHeader() {
        // getAndIncrement keeps ids unique even if headers are made outside the lock.
        return new BatchHeader(session, nextRequestId.getAndIncrement());
    }

    /**
     * Appends an event to the current batch, creating a new one if necessary.
     *
     * @param event LogEvent to append
     * @throws IOException the batch could not be created or written
     */
    public final synchronized void append(LogEvent event) throws IOException {
        if (currentBatch == null) {
            currentBatch = createBatch();
        }

        currentBatch.append(event);
    }

    /**
     * Starts a new batch and returns the previous one.
     *
     * @return the previous batch, or null if the current batch is empty.
     */
    public final synchronized EventBatch rotateBatch() throws IOException {
        // An empty current batch is kept instead of rotated, so no empty batch is handed out and
        // no id is spent.
        if (currentBatch != null && currentBatch.isEmpty()) {
            return null;
        }

        // On the first call currentBatch is still null, so result is null and only a new batch is
        // created.
        EventBatch result = currentBatch;

        // The next batch is created right away; if it stays empty it is
        // purged when the batch list is loaded again.
        currentBatch = createBatch();

        // Finish the previous batch before returning it to the caller.
        if (result != null) {
            result.finishWriting();
        }

        return result;
    }

}
