/*
 * Schedules a delayed timeout message for each outstanding request on a background scheduler and
 * reports expired ones to a RequestCallback. The request id is stored in Message.what, which is
 * also the key removeRequest uses to cancel a pending timeout. A timed-out publish triggers
 * onPublishTimeout and then onRequestTimeout, while a keep-alive triggers only onRequestTimeout.
 * clearQueue drops all pending timeouts at once.
 */
package app.messaging;

import android.os.Message;

import app.log2.Logger;
import app.request2.RequestCallback;
import app.util.LooperThread;
import app.util.MessageHandler;

public class TimeoutMessageQueue implements MessageHandler {

    private static final String TAG = "a";

    private final RequestCallback listener;

    private LooperThread scheduler;

    public TimeoutMessageQueue(RequestCallback requestQueueListener) {
        listener = requestQueueListener;
        scheduler = new LooperThread(TAG, 10);
        scheduler.setMessageHandler(this);
    }

    // Called after the timer expired without a response for the request.
    @Override
    public void handleMessage(Message msg) {
        int requestId = msg.what;
        // The cast assumes every message on this scheduler was built by enqueueWithDelay, which
        // always sets obj to a QueuedMessage.
        QueuedMessage queuedMessage = (QueuedMessage) msg.obj;

        String brandId = queuedMessage.brandId;
        String conversationId = queuedMessage.conversationId;
        Logger.debug(TAG, "Timeout expired on messages. Set state to Error. requestId: " + requestId + " brandId: " + brandId + " conversationId: " + conversationId);

        // Keep-alive timeouts skip the publish callback, and both types end with onRequestTimeout
        // for the brand.
        if (queuedMessage.messageType == MessageType.PUBLISH) {
            listener.onPublishTimeout(brandId, queuedMessage.extra, conversationId);
        }
        listener.onRequestTimeout(brandId);
    }

    public void enqueue(MessageType messageType, int requestId, String brandId, String conversationId, String extra) {
        // A zero extra delay, so a publish is scheduled at 40000 and a keep-alive at 15000.
        enqueueWithDelay(messageType, requestId, brandId, conversationId, extra, 0);
    }

    public void enqueueWithDelay(MessageType messageType, int requestId, String brandId, String conversationId, String extra, int delay) {
        Logger.debug(TAG, "Adding message. requestId: " + requestId + " brandId: " + brandId + " dialogId: " + conversationId);

        Message msg = Message.obtain();
        msg.what = requestId;
        msg.obj = new QueuedMessage(brandId, conversationId, messageType, extra);
        if (messageType == MessageType.PUBLISH) {
            // Unlike the keep-alive branch, no earlier message for this id is removed first.
            // Example: a delay of 500 schedules the timeout at 40500.
            scheduler.sendMessageDelayed(msg, delay + 40000);
        } else if (messageType == MessageType.KEEP_ALIVE) {
            // Replace any pending keep-alive timeout for the same request id.
            removeRequest(requestId);
            scheduler.sendMessageDelayed(msg, delay + 15000);
        }
    }

    public boolean removeRequest(int requestId) {
        Logger.debug(TAG, "Remove message from queue. requestId: " + requestId);
        return scheduler.removeMessages(requestId);
    }

    public void clearQueue() {
        Logger.debug(TAG, "Remove all messages from queue.");
        scheduler.removeAllCallbacks();
    }

    /**
     * Carried in Message.obj so that handleMessage can recover the brand, the conversation, the
     * type and the extra text without a separate lookup.
     */
    private static class QueuedMessage {

        String brandId;
        String conversationId;
        MessageType messageType;
        String extra;

        public QueuedMessage(String brandId, String conversationId, MessageType messageType, String extra) {
            this.brandId = brandId;
            this.conversationId = conversationId;
            this.messageType = messageType;
            this.extra = extra;
        }
    }

    public enum MessageType {
        KEEP_ALIVE, PUBLISH
    }
}
