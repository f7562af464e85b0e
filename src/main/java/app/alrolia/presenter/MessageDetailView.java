/*
 * View for message detail: shows the message, toggles its actions, and shows empty, deleted and
 * progress states.
 */
package app.alrolia.presenter;

import app.model.message.Message2;
import mvp.BaseView;

public interface MessageDetailView extends BaseView {

    void showDetail(Message2 message);

    void setActionsEnabled(boolean isEnabled);

    void showEmpty();

    void showDeleted();

    void showProgressBar();

    void hideProgressBar();
}
