/*
 * Command that sends a chat state request for the dialog manager's current dialog. It sends only
 * when such a dialog exists and its state is OPEN.
 */
package app.chat.send;

import app.conversation.Dialog;
import app.conversation.DialogManager;
import app.messaging.subscribe.ChatStateRequest;
import app.socket.SocketManager;
import app.lifecycle.LifecycleState;

import com.evdedex.infra.b_2;

public class OpenConversationCommand implements b_2 {

    private final DialogManager dialogManager;
    private String brandId;
    private LifecycleState callback;

    public OpenConversationCommand(DialogManager dialogManager, String conversationId, String brandId, LifecycleState callback) {
        this.dialogManager = dialogManager;
        this.brandId = brandId;
        this.callback = callback;
    }

    @Override
    public void execute() {
        // The dialog is looked up when execute runs, not when the command is constructed.
        Dialog dialog = this.dialogManager.getCurrentDialog();
        if (dialog != null) {
            // Any state other than OPEN falls to the default branch and sends nothing.
            switch (dialog.getState()) {
                case OPEN:
                    // The request carries the dialog's own id and owner, together with the
                    // callback given at construction.
                    SocketManager.getInstance().send(new ChatStateRequest(this.brandId, dialog.getDialogId(), dialog.getOwnerId(), this.callback));
                    break;
                default:
                    break;
            }
        }
    }
}
