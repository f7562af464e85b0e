package app.messages;

import java.util.ArrayList;

import app.bank.data.ServiceError;
import app.model.message.Attachment2;
import app.model.message.Message2;

/**
 * Sends a secure message: the draft with its attachments and body, the censorship text appended; the listener hears
 * the sent message or the failure (ComposeMessagePresenter).
 */
public interface SendMessageApi {

    void sendMessage(SendMessageListener listener, Message2 draft, ArrayList<Attachment2> files, String body,
            String censorshipText);

    interface SendMessageListener {
        void onMessageSent(Message2 message);

        void onSendFailed(ServiceError error);
    }
}
