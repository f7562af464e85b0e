/*
 * Callback that receives a folder's messages, from the store or the server, or an error.
 */
package app.messages;

import java.util.ArrayList;

import app.bank.data.ServiceError;
import app.model.message.Message2;

public interface MessagesCallback {
    void onMessagesLoaded(ArrayList<Message2> messages);

    void onError(ServiceError error);
}
