/*
 * Loads stored user, conversation and message data for this task's connection name through
 * TaskRunner2 and then reports success. The steps run in a fixed order: refresh the consumer id,
 * load the current conversation, then load messages. When the message store has an active dialog,
 * the user store is then notified of that dialog's user.
 */
package subscriptions;

import app.conversation.CarouselItem;
import app.conversation.ConversationIndex;
import app.conversation.ConversationStore;
import app.conversation.DeviceInfo2;
import app.conversation.Dialog;
import app.conversation.UserStore;
import app.database2.TaskRunner2;
import app.log2.Logger;

/**
 * This task loads the conversations and messages database
 */
public class DatabaseTask extends ConnectionTask {

    private final UserStore accountStore;
    private final ConversationStore conversationStore;

    private final DeviceInfo2 messageStore;

    public DatabaseTask(UserStore cacheStore, ConversationStore conversationStore, DeviceInfo2 messageStore,
                        ConversationIndex conversationIndex) {
        this.accountStore = cacheStore;
        this.conversationStore = conversationStore;
        this.messageStore = messageStore;


    }

    @Override
    public void execute() {
        Logger.debug("DataBaseTask", "Running Database loading task...");

        CarouselItem.startDatabase();

        TaskRunner2.execute(new Runnable() {
            @Override
            public void run() {

                accountStore.refreshConsumerId(name);

                conversationStore.loadCurrentConversation(name);

                // getActiveDialog is read after loadMessages so it reflects the messages just
                // loaded; with no active dialog the user store is not notified.
                messageStore.loadMessages(name);
                Dialog dialog = messageStore.getActiveDialog();
                if (dialog != null) {
                    accountStore.notifyUserChanged(dialog.getUserId());
                }

                CarouselItem.endDatabase();
                listener.onSuccess();
            }
        });


    }

    @Override
    public String getName() {
        return "DataBaseTask";
    }
}
