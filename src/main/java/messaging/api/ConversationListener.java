/*
 * Callback contract with five no-argument notifications about a conversation's lifecycle.
 */
package messaging.api;

public interface ConversationListener {

    void onStart();

    void onStop();

    void onError();

    void onRetry();

    void onClose();
}
