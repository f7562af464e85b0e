/*
 * View for replying: shows the reply draft and the sent reply.
 */
package app.alrolia.presenter;

import app.model.message.Message2;
import mvp.BaseView;

public interface ReplyMessageView extends BaseView {

    void showReplyDraft(Message2 replyDraft);

    void showReplySent(Message2 replyMessage);
}
