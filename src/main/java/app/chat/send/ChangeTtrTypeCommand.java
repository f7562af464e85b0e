/*
 * Command that asks the server to change a conversation's ttrType by sending a request over the
 * shared socket. It sends only when the conversation store reports that the conversation is open.
 */
package app.chat.send;

import app.conversation.ConversationStore;
import app.log2.Logger;
import app.messaging.subscribe.ChangeTtrRequest;
import app.socket.SocketManager;
import chat.session.TtrType;

import com.evdedex.infra.b_2;

public class ChangeTtrTypeCommand implements b_2 {

    private static final String TAG = "c";
    private TtrType ttrType;
    private final ConversationStore conversationRepo;
    private String conversationId;
    private String brandId;

    public ChangeTtrTypeCommand(ConversationStore conversationRepo, String conversationId, String brandId, TtrType ttrType) {
        this.conversationRepo = conversationRepo;
        this.conversationId = conversationId;
        this.brandId = brandId;
        this.ttrType = ttrType;
    }

    @Override
    public void execute() {
        // A closed or unknown conversation id stops the command here with a warning, and no
        // request is built.
        if (!this.conversationRepo.isConversationOpen(this.conversationId)) {
            Logger.warn(TAG, "No open conversation found. aborting changing ttr type command");
            return;
        }
        // The id placed in the request is read back from the stored conversation, not taken from
        // the constructor argument.
        String conversationId = this.conversationRepo.findConversation(this.conversationId).getConversationId();
        ChangeTtrRequest request = new ChangeTtrRequest(this.brandId, conversationId, this.ttrType, 0);
        SocketManager.getInstance().send(request);

    }
}
