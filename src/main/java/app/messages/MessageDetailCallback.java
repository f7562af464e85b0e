package app.messages;

import app.bank.data.ServiceError;
import app.model.message.Message2;

/**
 * Result of loading one message: the message, a service error, or no such message in its folder.
 */
public interface MessageDetailCallback {

    void onMessageLoaded(Message2 message);

    void onMessageFailed(ServiceError error);

    void onMessageMissing();
}
