/*
 * Holds the finished event batches of one session in order, writes new events through a
 * BatchManager, and hands out merged runs of batches for sending. Appended events go to the
 * manager's current batch, and flush rotates that batch into the list. mergeNextBatch combines a
 * leading run without removing anything, so the caller must pass its result to purgeBatch to close
 * and drop the parts. purgeSession drops every batch that belongs to the given session. Every
 * public method that changes the list is synchronized on this queue, so the list never changes
 * during a merge.
 */
package app.persistence;

import app.logging3.BaseLogger;
import app.logging3.PrefixLogger;
import logging.queue.LogEvent;

import com.logrocket.core.w_2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Keeps the finished event batches of a session and merges them for sending.
 */
public class EventBatchQueue {
    private final BatchManager batchWriter;
    private final List<EventBatch> batches;
    private final w_2 session;
    private final BaseLogger log = new PrefixLogger("persistence");

    EventBatchQueue(w_2 session, BatchStorage storage, List<EventBatch> batches) {
        this.session = session;
        this.batches = new ArrayList<>(batches.size());

        // Empty batches are closed and left out. A batch whose close fails is still left out, and
        // the failure is only logged.
        for (EventBatch batch : batches) {
            if (batch.sizeBytes() > 0) {
                this.batches.add(batch);
            } else {
                try {
                    // Empty batches are purged.
                    batch.close();
                } catch (IOException ex) {
                    log.warn("Failed to purge empty batch: " + batch.header.toString());
                }
            }
        }

        // The seed is read from the unfiltered list, so an empty last batch that was just purged
        // still sets the numbering. Example: if the last batch belongs to this session and has
        // request id 4, the next batch gets 5; otherwise numbering restarts at 0.
        int seed = 0;
        if (!batches.isEmpty()) {
            EventBatch lastBatch = batches.get(batches.size() - 1);
            if (lastBatch.header.belongsTo(session)) {
                seed = lastBatch.getRequestId() + 1;
            }
        }

        batchWriter = new BatchManager(session, storage, seed);
    }

    public final synchronized void append(LogEvent event) throws IOException {
        batchWriter.append(event);
    }

    /**
     * Request that the current active batch is closed, and accessible.
     */
    public synchronized void flush() throws IOException {
        // rotateBatch returns null when the current batch exists but is empty. It also returns
        // null on the first flush before any append, when it only creates the first batch.
        EventBatch result = batchWriter.rotateBatch();
        if (result != null) {
            log.verbose("Flushing event batch.");
            batches.add(result);
        } else {
            log.verbose("Flushing skipped, no new event batch.");
        }
    }

    /*
     * Up to 20MB of batches merged together
     */
    private static final long MAX_BATCH_SIZE_MULTIPLE = 20 * 1024 * 1024;

    public synchronized EventBatch mergeNextBatch() {
        EventBatch result = null;
        // Walks from the front and stops at the first batch that cannot join, so only a contiguous
        // leading run is merged. Example: two mergeable 12 MiB batches total 24 MiB, which is over
        // the 20 MiB cap, so the first is returned alone. An empty list returns null.
        for (EventBatch batch : batches) {
            if (null == result) {
                result = batch;
            } else if (result.header.canMergeWith(batch.header) && (result.sizeBytes() + batch.sizeBytes() <= MAX_BATCH_SIZE_MULTIPLE)) {
                result = MergedEventBatch.merge(result, batch);
            } else {
                break;
            }
        }

        return result;
    }

    public w_2 getSession() {
        return session;
    }

    public boolean isSessionMatch(EventBatch batch) {
        return this.session.h(batch.getSessionId());
    }

    // Merged batches are purged through each of their parts.
    public synchronized void purgeBatch(EventBatch batch) {
        // The parts are closed and removed one by one, matching the entries that mergeNextBatch
        // read from the list.
        if (batch instanceof MergedEventBatch) {
            log.debug("Purging a MergedEventBatch");
            MergedEventBatch merged = (MergedEventBatch) batch;
            for (EventBatch candidate : merged.getBatches()) {
                purgeBatch(candidate);
            }
        } else {
            log.debug("Purging a single EventBatch " + batch.header.toString());
            try {
                batch.close();
            } catch (Throwable ex) {
                log.errorWithCause("Failed to purge batch", ex);
            }
            // The batch is removed even when close fails, so later merges do not return it again.
            batches.remove(batch);
        }
    }

    public synchronized void purgeSession(w_2 otherSession) {
        Iterator<EventBatch> iter = batches.iterator();
        while (iter.hasNext()) {
            EventBatch candidate = iter.next();
            if (candidate.header.belongsTo(otherSession)) {
                try {
                    candidate.close();
                } catch (Throwable ex) {
                    log.errorWithCause("Failed to purge batch", ex);
                }
                // Iterator.remove keeps the loop valid while deleting, and the batch is dropped
                // whether or not close succeeded.
                iter.remove();
            }
        }
    }
}
