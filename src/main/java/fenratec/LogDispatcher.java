package fenratec;

import android.text.TextUtils;

import com.evdedex.infra.k_2;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

import app.logging4.BulkSender;
import app.logging4.BulkLogSender;
import app.logging4.BulkSendCallback;
import app.log2.Logger;
import app.prefs.PrefsStore;
import app.util.BroadcastUtils;

/**
 * Sends log messages to fenratec in bulk
 */

public class LogDispatcher implements BulkSendCallback<Exception> {

    /**
     * Tag passed to Logger for every debug line written by this class.
     */
    public final static String TAG = "a";

    private String domain;
    private String targetId;
    private List<String> brands;

    private BulkSender transport = new BulkLogSender();
    private final Object lock = new Object();

    /**
     * Newest entries sit at the head and the oldest at the tail, which is the end trimmed when the
     * queue is full.
     */
    private LinkedList<LogEntry> queue = new LinkedList<>();
    private long lastErrorTime;


    public LogDispatcher() {
        // Restores domain and targetId from preferences, so entries queued before init can still
        // get an account id. Brands stay null until init.
        validateDomainAndBrand();
    }

    /**
     * Add message to beginning of queue
     *
     * @param logEntry object to add
     */
    private void addToQueue(LogEntry logEntry) {
        synchronized (lock) {
            // Keeps the queue at 100 entries. The 101st entry drops the oldest one from the tail
            // before it is added at the head.
            if (queue.size() >= 100) {
                //remove to prevent endless growing
                queue.removeLast();
            }
            queue.addFirst(logEntry);
        }
    }

    private boolean isNetworkAvailable() {
        return  k_2.b();
    }

    /**
     * Send all messages stacked in queue (up to 100) to server in bulk
     */
    private void flushQueue() {
        boolean isNetworkAvailable = isNetworkAvailable();

        // When either check fails, entries stay queued for a later call.
        if (isNetworkAvailable && isTimeToSend()) {
            List<LogEntry> copy = new ArrayList<>();

            Logger.debug(TAG, "sendAllQueue: Start: " + System.currentTimeMillis());
            // Copying and clearing under the lock means entries added meanwhile go into the
            // emptied queue and are not lost or included in this batch.
            synchronized (lock) {
                Logger.debug(TAG, "sendAllQueue: Copy message list and clear " + queue.size() + " messages");
                copy.addAll(queue);
                queue.clear();
                Logger.debug(TAG, "sendAllQueue: Sending all repository, " + copy.size() + " messages");
                transport.sendBulk(domain, copy, brands);
                // Stamped and persisted after each bulk send, so the one-hour gap in isTimeToSend
                // also holds across new instances.
                lastErrorTime = System.currentTimeMillis();
                PrefsStore.getInstance().putLong2("prefs_key_last_time_error_sent", "default_brand", lastErrorTime);
            }
            Logger.debug(TAG, "sendAllQueue: End: " + System.currentTimeMillis());
        } else {
            Logger.debug(TAG, "sendAllQueue: Network is not available or didn't pass enough time for next sending. Didn't send messages");
        }
    }

    /**
     * Send feature usage immediately to server
     *
     * @param logEntry object to send
     */
    private void sendFeatureUsage(LogEntry logEntry) {
        boolean isNetworkAvailable = isNetworkAvailable();

        if (isNetworkAvailable) {
            List<LogEntry> copy = new ArrayList<>();
            synchronized (lock) {
                copy.add(logEntry);
                Logger.debug(TAG, "Sending feature usage statistics");
                transport.sendBulk(domain, copy, brands);
            }
        } else {
            Logger.debug(TAG, "Network is not available. Didn't send statistics");
        }
    }

    //Restores domain and targetId from preferences if they are not set yet
    private void validateDomainAndBrand() {
        //try to get domain from persistent data
        if (domain == null) {
            // Null when init has never stored a value.
            domain = PrefsStore.getInstance().getString("prefs_key_fenratec_domain", "default_brand", null);
            Logger.debug(TAG, "validateDomainAndBrand: Get domain from preferences: " + domain);
        }

        //try to get targetId
        if (targetId == null) {
            targetId = PrefsStore.getInstance().getString("prefs_key_fenratec_targetid", "default_brand", null);
            Logger.debug(TAG, "validateDomainAndBrand: Get targetId from preferences: " + targetId);
        }
    }

    /**
     * Use this method to eventually add history to fenratec from queue
     */
    public void addMessage(LogEntry logEntry) {

        if (logEntry == null) {
            Logger.debug(TAG, "addMessage: log message is null. Did not send to Fenratec");
            return;
        }

        // An account id already on the entry is kept. targetId is only filled in when the entry
        // has none.
        if (TextUtils.isEmpty(logEntry.getAccountId()) && targetId != null) {
            //set targetId
            logEntry.setAccountId(targetId);
        }

        // Only queues the entry. Queued entries leave only when sendMessageImmediately triggers a
        // flush.
        addToQueue(logEntry);
    }

    /**
     * Sets the fenratec domain required for bulk sending, the targetId and the brands, and persists domain
     * and targetId in the preferences
     *
     * @param targetId targetId
     * @param domain   fenratec domain
     * @param brands   list of brand ids to apply on message sending
     */
    public void init(String targetId, String domain, List<String> brands) {

        this.targetId = targetId;
        this.domain = domain;
        this.brands = brands;
        transport.setCallback(new BulkSendCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(List list, Throwable throwable) {
                // Only an SSLPeerUnverifiedException causes a broadcast. Other errors put the
                // entries back into the queue. Successes are ignored by this callback.
                if (throwable instanceof SSLPeerUnverifiedException) {
                    //callback to handle certificate errors
                    BroadcastUtils.sendBroadcast("certificate_error_action");
                } else if (throwable instanceof Exception) {
                    LogDispatcher.this.onError(list, (Exception) throwable);
                }
            }
        });

        Logger.debug(TAG, "init: save domain: " + this.domain + ", targetId: " + this.targetId + " to prefs");

        //save domain and targetId to preferences
        PrefsStore.getInstance().putString3("prefs_key_fenratec_domain", "default_brand", this.domain);
        PrefsStore.getInstance().putString3("prefs_key_fenratec_targetid", "default_brand", this.targetId);
    }

    /**
     * Checks is it enough time passed for sending to server
     *
     * @return true if passed, false - otherwise
     */
    public boolean isTimeToSend() {

        // Defaults to 0 when nothing was sent yet, so the first check passes.
        lastErrorTime = PrefsStore.getInstance().getLong("prefs_key_last_time_error_sent", "default_brand", 0L);

        long currentTimeMillis = System.currentTimeMillis();

        //check that we don't exceed limit 1 hour
        boolean isTimeToSend = currentTimeMillis - lastErrorTime > 3600000L;
        if (!isTimeToSend) {
            Logger.debug(TAG, "Time from last error is less than 3600000 millis. No need to send to fenratec");
        }
        return isTimeToSend;
    }

    @Override
    public void onSuccess() {
        Logger.debug(TAG, "onSuccess: Messages sent successfully");
    }

    @Override
    public void onError(List<LogEntry> list, Exception throwable) {
        Logger.debug(TAG, "onError: Error sending messages. Add them back to top of stack (exception: " + throwable + ")");

        //in case of error - return messages to queue and try to send next time
        synchronized (lock) {
            // Failed entries go back to the head in their original order, ahead of anything queued
            // since. The 100-entry trim is not applied here.
            queue.addAll(0, list);
        }
    }

    /**
     * Use to send message immediately to server.
     */
    public void sendMessageImmediately(LogEntry logEntry) {
        Logger.debug(TAG, "sendMessageImmediately: Sending message");
        if (logEntry == null) {
            Logger.debug(TAG, "sendMessage: log message is null. Did not send to Fenratec");
            return;
        }

        // Any of these conditions queues the entry instead, even a feature-usage entry. That entry
        // then goes out with a later bulk flush.
        if (domain == null || targetId == null || !isNetworkAvailable()) {
            Logger.debug(TAG, "sendMessage: log sender is not initialized yet. Store the message for future sending");
            addToQueue(logEntry);
            return;
        }

        // targetId is non-null here, since the check above returned otherwise.
        if (TextUtils.isEmpty(logEntry.getAccountId())) {
            logEntry.setAccountId(targetId);
        }

        // Feature-usage entries skip the queue and the hourly limit. All others are queued and
        // flushed only if the hour has passed.
        if (logEntry.isIntegrationVersionIncluded()) {
            //send immediately feature payment flow statistics
            sendFeatureUsage(logEntry);
        } else {
            addToQueue(logEntry);
            flushQueue();
        }
    }
}
