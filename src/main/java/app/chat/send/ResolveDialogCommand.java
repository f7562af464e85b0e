/*
 * Command that closes the current dialog by sending a close request over the shared socket. It
 * sends only if the dialog manager's current dialog matches the given id. A callback can be
 * attached with withCallback, and it is forwarded to the request whenever one exists.
 */
package app.chat.send;

import app.conversation.Dialog;
import app.conversation.DialogManager;
import app.log2.Logger;
import app.messaging.subscribe.CloseDialogRequest;
import app.socket.SocketManager;

import com.evdedex.infra.b_2;
import com.evdedex.infra.ICallback;

public class ResolveDialogCommand implements b_2 {

    private static final String TAG = "d";

    private final DialogManager dialogManager;
    private CloseDialogRequest request;
    private String dialogId;
    private String brandId;

    private ICallback<Integer,Exception> callback;

    public ResolveDialogCommand(DialogManager dialogManager, String dialogId, String brandId) {
        this.dialogManager = dialogManager;
        this.brandId = brandId;
        this.dialogId = dialogId;
    }

    /**
     * Stores the callback and, if execute has already built the request, sets it on that request
     * too. Returns this so calls can be chained.
     */
    public ResolveDialogCommand withCallback(ICallback<Integer,Exception> callback){
        this.callback = callback;
        if(this.request!=null){
            this.request.setCloseCallback(callback);
        }
        return this;
    }

    @Override
    public void execute() {
        Dialog dialog = this.dialogManager.getCurrentDialog();

        // When there is no current dialog, the command only logs an error and the callback is
        // never called.
        if (dialog != null) {
            String id = dialog.getDialogId();
            // Ids are compared ignoring case, so "AB" matches "ab". A mismatch is only logged and
            // nothing is sent.
            if (id.equalsIgnoreCase(this.dialogId)) {
                this.request = new CloseDialogRequest(this.brandId, id, dialog.getOwnerId(), "Closed by Consumer");
                // The callback is set before the send, so it is already in place if a reply comes
                // back.
                this.request.setCloseCallback(callback);
                SocketManager.getInstance().send(this.request);
            } else {
                Logger.error(TAG, "The dialog with this ID (" + dialogId + ") is not an active dialog");
            }
        } else {
            Logger.error(TAG, "No open dialog found. Aborting resolve conversation command.");
        }
    }
}
