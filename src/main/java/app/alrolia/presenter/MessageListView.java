/*
 * View for a message list: shows list items, refresh and progress indicators, and empty,
 * no-message and load-error states.
 */
package app.alrolia.presenter;

import java.util.List;

import app.model.message.MessageState;
import mvp.BaseView;

public interface MessageListView extends BaseView {

    void showMessageList(List<MessageState> messageStateList);

    void showLoadError();

    void showRefreshing();

    void showNoMessages();

    void hideEmpty();

    void showProgressBar();

    void hideProgressBar();
}
