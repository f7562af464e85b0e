package app.messages;

/**
 * Receives the number of unread secure messages (UnreadMessageCounter's badge count), or a failure.
 */
public interface UnreadCountCallback {
    void onCountReceived(int count);

    void onCountFailed();
}
