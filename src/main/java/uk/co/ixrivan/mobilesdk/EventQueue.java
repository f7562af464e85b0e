/*
 * Buffers captured events and sends them to WebService in batches. A batch is sent when it reaches
 * Config's maximum size, or when a main-thread timer, started by the batch's first event, fires
 * after the flush interval. enqueue and flush are synchronized, so events from any thread end up
 * in one list. The session id is made once per queue. The first batch sent is a
 * SessionBatchedEvents built with the context, and later batches are plain BatchedEvents.
 */
package uk.co.ixrivan.mobilesdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import uk.co.ixrivan.mobilesdk.event.batched.BatchedEvents;
import uk.co.ixrivan.mobilesdk.event.batched.SessionBatchedEvents;
import uk.co.ixrivan.mobilesdk.event.individual.CompressedEvents;
import uk.co.ixrivan.mobilesdk.event.individual.Event;

/**
 * Collects captured events and posts them in compressed batches: when a batch is full, else after the
 * flush interval. The first batch of the session also carries the device's time zone and locale.
 */
class EventQueue {

    private static final String CHANNEL = "android";

    private final Context context;
    /** Whether Play services can schedule retries of failed posts. */
    private final boolean retryAvailable;
    /**
     * Tied to the main looper, so the delayed flush runs on the main thread whichever thread
     * enqueued.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Event> pending = new ArrayList<>();
    private final String sessionId = DeviceIdentity.generateId();
    private boolean sessionSent;
    private final Runnable flushTask = new Runnable() {
        @Override
        public void run() {
            flush();
        }
    };

    EventQueue(Context context, boolean retryAvailable) {
        this.context = context.getApplicationContext();
        this.retryAvailable = retryAvailable;
    }

    boolean isRetryAvailable() {
        return retryAvailable;
    }

    synchronized void enqueue(Event event, long timestamp) {
        event.setTime(timestamp);
        Logger.logCaptured(event);
        pending.add(event);
        // For example, with a maximum of 50 the fiftieth event flushes at once. Otherwise only the
        // first event of a new batch schedules the timer, so at most one timer is pending.
        if (pending.size() >= Config.getInstance().getMaxEventsPerBatch()) {
            flush();
        } else if (pending.size() == 1) {
            handler.postDelayed(flushTask, Config.getInstance().getFlushIntervalMs());
        }
    }

    synchronized void flush() {
        // Cancelling the timer first means a size-triggered flush leaves no timer behind to send
        // the next batch early.
        handler.removeCallbacks(flushTask);
        if (pending.isEmpty()) return;
        int count = pending.size();
        // A copy is compressed, so the list can be cleared and reused for new events straight
        // away.
        CompressedEvents data = new CompressedEvents(new ArrayList<>(pending));
        pending.clear();
        BatchedEvents batch = sessionSent
                ? new BatchedEvents(data, sessionId, CHANNEL)
                : new SessionBatchedEvents(context, data, sessionId, CHANNEL);
        // Set once the first non-empty batch is built, so only that batch carries the session
        // data.
        sessionSent = true;
        Logger.logQueued(batch, count);
        WebService.getInstance(context).send(batch, Config.getInstance().getAdditionalHeaders());
    }
}
