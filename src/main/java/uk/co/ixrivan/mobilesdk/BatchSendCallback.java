package uk.co.ixrivan.mobilesdk;

import android.content.Context;

import java.util.HashMap;

import uk.co.ixrivan.mobilesdk.event.batched.BatchedEvents;

/**
 * Receives the outcome of sending a batch of events.
 */
public interface BatchSendCallback {
    /**
     * Called when the batch was sent, with the response code from the send.
     */
    void onBatchSent(Context context, BatchedEvents batchedEvents, HashMap<String, String> hashMap, int responsecode);

    /**
     * Called instead of onBatchSent when sending the batch fails, with the cause.
     */
    void onBatchFailed(Context context, BatchedEvents batchedEvents, HashMap<String, String> hashMap, Throwable th);
}
