/*
 * Presenter for one secure message's detail screen. restoreMessage disables the actions and shows
 * a progress bar while fetching the message. deleteMessage shows a progress dialog while deleting.
 * Both go through MessageDetailFetcher and report back through the callbacks. A loaded message is
 * shown with actions re-enabled. A null message, a failure or a missing message shows the empty
 * state without the error. Delete success shows the deleted state and failure shows the error.
 * detachView sets disposed so late callbacks are ignored.
 */
package app.alrolia.presenter;

import app.bank.data.ServiceError;
import app.messages.MessageActionCallback;
import app.messages.MessageDetailCallback;
import app.messages.MessageDetailFetcher;
import app.model.message.Message2;
import app.base.BasePresenter;

public class MessageDetailPresenter implements BasePresenter, MessageDetailCallback, MessageActionCallback {

    private final MessageDetailView v;
    private final MessageDetailFetcher r;
    private boolean disposed;

    public MessageDetailPresenter(MessageDetailView v) {
        this.v = v;
        r = new MessageDetailFetcher();
    }

    @Override
    public void onActionDone() {
        if (!disposed) {
            v.dismissProgress();
            v.showDeleted();
        }
    }

    @Override
    public void onActionFailed(ServiceError error) {
        if (!disposed) {
            v.dismissProgress();
            v.showError(error);
        }
    }

    @Override
    public void onMessageLoaded(Message2 message) {
        if (!disposed) {
            v.hideProgressBar();

            if (message != null) {
                v.showDetail(message);
                v.setActionsEnabled(true);
            } else {
                v.showEmpty();
            }
        }
    }

    @Override
    public void onMessageFailed(ServiceError error) {
        if (!disposed) {
            v.dismissProgress();
            v.hideProgressBar();
            v.showEmpty();
        }
    }

    @Override
    public void onMessageMissing() {
        if (!disposed) {
            v.dismissProgress();
            v.hideProgressBar();
            v.showEmpty();
        }
    }

    @Override
    public void detachView() {
        disposed = true;
    }

    public void deleteMessage(int messageId, String folderId) {
        v.showProgressDialog();
        r.deleteMessage(this, messageId, folderId);
    }

    public void restoreMessage(int messageId, String folderId) {
        v.setActionsEnabled(false);
        v.showProgressBar();
        r.fetchMessage(this, messageId, folderId);
    }
}
