package app.messages;

import java.util.ArrayList;

import com.dralevan.MobileBanking.AllyBankApplication;

import app.bank.data.ServiceError;
import app.model.message.Attachment2;
import app.model.message.Message2;

/**
 * Sends a reply to a received message through the secure message sender: the reply keeps the
 * message's type, subject and delivery address, and its body is filtered like a new message.
 */
public class ReplyMessageSender {

    private final SendMessageApi sender = new SecureMessageSender(AllyBankApplication.getComponent().getCmsRepository());

    public void sendReply(final ReplyCallback callback, Message2 message, String body, ArrayList<Attachment2> files,
            String censorshipText) {
        sender.sendMessage(new SendMessageApi.SendMessageListener() {
            @Override
            public void onMessageSent(Message2 sent) {
                if (sent != null) {
                    callback.onReplyLoaded(sent);
                } else {
                    callback.onReplyMissing();
                }
            }

            @Override
            public void onSendFailed(ServiceError error) {
                callback.onReplyFailed(error);
            }
        }, message, files, body, censorshipText);
    }
}
