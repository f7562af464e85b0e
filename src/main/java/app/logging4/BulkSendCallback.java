/*
 * Callback for a batch send. Success carries no data, and failure carries the batch's entries
 * along with the error.
 */
package app.logging4;

import fenratec.LogEntry;

import java.util.List;

public interface BulkSendCallback<E extends Throwable> {
    void onSuccess();
    void onError(List<LogEntry> messages, E throwable);
}
