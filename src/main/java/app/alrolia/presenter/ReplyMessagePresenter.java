/*
 * Presenter for replying to a message. showReplyDetail hands the message to the view as the reply
 * draft. sendReply shows a progress dialog and passes the message, body, attachments and
 * censorship text to ReplyMessageSender. Success shows the sent reply and records a success state.
 * A failure or a missing reply only dismisses the dialog and records a failure state. detachView
 * sets disposed so late results are ignored.
 */
package app.alrolia.presenter;

import java.util.ArrayList;

import app.bank.data.ServiceError;
import app.messages.ReplyCallback;
import app.messages.ReplyMessageSender;
import app.model.message.Attachment2;
import app.model.message.Message2;
import app.tracking2.AnalyticsTracker;
import app.base.BasePresenter;

public class ReplyMessagePresenter implements BasePresenter, ReplyCallback {

    private final ReplyMessageView v;
    private final ReplyMessageSender r;
    private boolean disposed;

    public ReplyMessagePresenter(ReplyMessageView v) {
        this.v = v;
        r = new ReplyMessageSender();
    }

    public void showReplyDetail(Message2 message) {
        v.showReplyDraft(message);
    }

    public void sendReply(Message2 message, String body, ArrayList<Attachment2> files,
                          String censorshipText) {
        // A null message or a detached presenter sends nothing and shows no progress.
        if (!disposed && message != null) {
            v.showProgressDialog();
            r.sendReply(this, message, body, files, censorshipText);
        }
    }

    @Override
    public void onReplyLoaded(Message2 message) {
        if (!disposed) {
            v.dismissProgress();
            v.showReplySent(message);
            AnalyticsTracker.getInstance().trackState("Reply Message Success",
                    "Secure Messages", "");
        }
    }

    @Override
    public void onReplyFailed(ServiceError error) {
        if (!disposed) {
            v.dismissProgress();
            AnalyticsTracker.getInstance().trackState("Reply Message Failed",
                    "Secure Messages", "");
        }
    }

    @Override
    public void onReplyMissing() {
        if (!disposed) {
            v.dismissProgress();
            AnalyticsTracker.getInstance().trackState("Reply Message Failed",
                    "Secure Messages", "");
        }
    }

    @Override
    public void detachView() {
        disposed = true;
    }
}
