/*
 * Presenter for a folder's message list. loadFolder stores the folder id that loadNextPage,
 * refreshMessages and deleteAt reuse, so it has to run first. Loaded messages take their subject
 * from the matching type in MessageStore and are wrapped as list items, with a header put in
 * front. A load error shows a list holding only a failure header. Callbacks are ignored once
 * detachView or setDisposed has set disposed.
 */
package app.alrolia.presenter;

import android.content.res.Resources;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.alrolia.MessageStore;

import java.util.ArrayList;
import java.util.List;

import app.bank.data.ServiceError;
import app.messages.MessageActionCallback;
import app.messages.MessageFetcher;
import app.messages.MessagesCallback;
import app.model.message.Message2;
import app.model.message.MessageState;
import app.model.message.MessageType;
import app.base.BasePresenter;

public class MessageListPresenter implements BasePresenter, MessagesCallback, MessageActionCallback {

    private final MessageListView v;
    private final Resources r;
    private final MessageFetcher repository;
    private boolean disposed;
    /**
     * Null until loadFolder; the other requests pass it on as it stands.
     */
    private String folderId;

    public MessageListPresenter(MessageListView v, Resources r) {
        this.v = v;
        this.r = r;
        repository = new MessageFetcher();
    }

    private boolean isEmptyList(List<MessageState> items) {
        return !(items != null && items.size() > 0);
    }

    @Override
    public void onActionDone() {
        if (!disposed) {
            v.dismissProgress();
            v.showLoadError();
        }
    }

    @Override
    public void onActionFailed(ServiceError error) {
        if (!disposed) {
            v.dismissProgress();
            v.showError(error);
        }
    }

    public void onRefreshClicked() {
        v.showNoMessages();
    }

    public void loadNextPage() {
        repository.getMessages(this, folderId);
    }

    /**
     * Uses fetchMessages with the refreshing indicator, while loadFolder and loadNextPage use
     * getMessages.
     */
    public void refreshMessages() {
        v.showRefreshing();
        repository.fetchMessages(this, folderId);
    }

    @Override
    public void onMessagesLoaded(ArrayList<Message2> messages) {
        if (!disposed) {
            v.hideProgressBar();
            v.hideEmpty();
            addHeader(toListItems(messages));
        }
    }

    public void setDisposed(boolean isDisposed) {
        this.disposed = isDisposed;
    }

    @Override
    public void onError(ServiceError error) {
        if (!disposed) {
            v.hideProgressBar();
            v.hideEmpty();
            List<MessageState> messageStateList = new ArrayList<>();
            messageStateList.add(new MessageState.MessageHeader(r.getString(R.string.messages_fails), false));
            v.showMessageList(messageStateList);
        }
    }

    /**
     * Changes each message: its subject becomes the text of the type found by its type id, or
     * empty when the store has no such type. A null input gives an empty list.
     */
    public List<MessageState> toListItems(ArrayList<Message2> messages) {
        List<MessageState> items = new ArrayList<>();

        if (messages != null) {
            for (Message2 m : messages) {
                MessageType type = MessageStore.getInstance().getRecipient(m.getMessageTypeId());
                if (type != null) {
                    m.setSubject(type.getText());
                } else {
                    m.setSubject("");
                }
                items.add(new MessageState.MessageData(m));
            }
        }

        return items;
    }

    public void deleteAt(int adapterPosition) {
        v.showProgressDialog();
        repository.deleteMessage(this, adapterPosition, folderId);
    }

    @Override
    public void detachView() {
        setDisposed(true);
    }

    /**
     * The header flag is computed before the header is inserted, so it tells whether there were no
     * messages. An empty list yields one header flagged true; three messages yield four items with
     * the flag false. The list passed in is modified.
     */
    public void addHeader(List<MessageState> items) {
        if (!disposed) {
            items.add(0, new MessageState.MessageHeader(r.getString(R.string.message_info), isEmptyList(items)));
            v.showMessageList(items);
        }
    }

    public void loadFolder(String folderId) {
        this.folderId = folderId;
        v.showProgressBar();
        repository.getMessages(this, folderId);
    }
}
