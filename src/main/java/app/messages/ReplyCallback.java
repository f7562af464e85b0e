package app.messages;

import app.bank.data.ServiceError;
import app.model.message.Message2;

/**
 * Result of sending a reply: the sent message, a service error, or a response without the message.
 */
public interface ReplyCallback {

    void onReplyLoaded(Message2 message);

    void onReplyFailed(ServiceError error);

    void onReplyMissing();
}
