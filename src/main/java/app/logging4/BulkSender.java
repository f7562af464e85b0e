/*
 * Base class for senders that post a batch of log entries to a domain with headers. It holds an
 * optional callback, null until setCallback is called, for subclasses to notify.
 */
package app.logging4;

import fenratec.LogEntry;

import java.util.List;

public abstract class BulkSender {

    protected BulkSendCallback callback;

    public void setCallback(BulkSendCallback callback){
        this.callback = callback;
    }

    public abstract void sendBulk(String domain, List<LogEntry> messages, List<String> headers);
}
