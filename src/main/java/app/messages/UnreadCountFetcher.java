package app.messages;

import java.util.ArrayList;

import app.bank.data.ServiceError;
import app.model.message.Message2;

/**
 * Fetches the INBOX folder and reports how many of its messages are unread. cancel() drops the
 * callback, so a fetch still in flight reports nothing.
 */
public class UnreadCountFetcher implements MessagesCallback {
    private static final String INBOX = "INBOX";

    private final MessageFetcher fetcher = new MessageFetcher();
    private UnreadCountCallback callback;

    public UnreadCountFetcher() {
    }

    public void fetchUnreadCount(UnreadCountCallback cb) {
        callback = cb;
        fetcher.fetchMessages(this, INBOX);
    }

    public void cancel() {
        callback = null;
    }

    @Override
    public void onMessagesLoaded(ArrayList<Message2> messages) {
        if (callback == null) {
            return;
        }
        int unread = 0;
        if (messages != null) {
            for (Message2 message : messages) {
                if (!message.isRead()) {
                    unread++;
                }
            }
        }
        callback.onCountReceived(unread);
    }

    @Override
    public void onError(ServiceError error) {
        if (callback != null) {
            callback.onCountFailed();
        }
    }
}
