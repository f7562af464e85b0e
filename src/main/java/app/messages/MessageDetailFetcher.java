/*
 * Finds one message by id in a folder's list, obtained through the inherited getMessages, and
 * reports the result through MessageDetailCallback. Each list result produces one callback:
 * loaded, missing or failed.
 */
package app.messages;

import java.util.ArrayList;

import app.bank.data.ServiceError;
import app.model.message.Message2;

/**
 * Loads or deletes one message of a folder; the message is looked up in the folder's list (cached
 * or fetched).
 */
public class MessageDetailFetcher extends MessageFetcher {

    public void fetchMessage(final MessageDetailCallback callback, final int messageId, final String folder) {
        getMessages(new MessagesCallback() {
            @Override
            public void onMessagesLoaded(ArrayList<Message2> messages) {
                if (messages != null) {
                    for (Message2 message : messages) {
                        // The first message with a matching id wins. A null list or no match leads
                        // to onMessageMissing rather than an error.
                        if (message.getMessageId() == messageId) {
                            callback.onMessageLoaded(message);
                            return;
                        }
                    }
                }
                callback.onMessageMissing();
            }

            @Override
            public void onError(ServiceError error) {
                callback.onMessageFailed(error);
            }
        }, folder);
    }
}
