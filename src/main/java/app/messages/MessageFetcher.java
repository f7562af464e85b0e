/*
 * Loads and deletes messages on the server and keeps the MessageStore singleton in step.
 * getMessages serves a folder from the store when it holds at least one message, and otherwise
 * calls fetchMessages. fetchMessages requests the folder, parses the "messages" data and saves it
 * to the store before passing it to the callback. deleteMessage sends a DELETE and, on success,
 * removes the message from the stored inbox or sent list. Network work runs on the io scheduler
 * and callbacks on the Android main thread.
 */
package app.messages;

import com.dralevan.MobileBanking.common.objects.DefaultingJsonObject;
import com.dralevan.MobileBanking.alrolia.MessageStore;
import com.dralevan.common.objects.ApiResponse;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;

import java.util.ArrayList;

import app.bank.data.ServiceError;
import app.connection2.HttpMethod;
import app.extensions.StringExtensionsKt;
import app.model.message.Message2;
import app.model.message.MessagesResponse;
import api3.BaseService;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class MessageFetcher extends BaseService {

    /**
     * Cold observable: the DELETE is sent only when subscribed, and again on every subscription.
     */
    private Observable<DefaultingJsonObject> deleteMessageObservable(final int messageId) {
        return Observable.create(
                emitter -> emitDeleteMessage(messageId, emitter));
    }

    private Observable<DefaultingJsonObject> folderMessagesObservable(final String folder) {
        return Observable.create(
                emitter -> emitFolderMessages(folder, emitter));
    }

    /**
     * The request key and the query both use the folder name as given: "INBOX" gives key
     * "GetMessagesINBOX" and URL "/messages?folder=INBOX".
     */
    private void emitFolderMessages(String folder, ObservableEmitter<DefaultingJsonObject> emitter) throws Exception {
        String folderKey = "GetMessages" + folder;
        String url = "/messages?folder=" + folder;
        DefaultingJsonObject response = fetchResponseWithBody(folderKey, url, HttpMethod.GET, "");
        emitter.onNext(response);
        emitter.onComplete();
    }

    /**
     * Message 42 gives DELETE "/messages/42". Any exception from the call reaches onError through
     * Observable.create.
     */
    private void emitDeleteMessage(int messageId, ObservableEmitter<DefaultingJsonObject> emitter) throws Exception {
        String key = "DeleteMessage";

        String url = "/messages/" + messageId;
        DefaultingJsonObject response = fetchResponseWithBody(key, url, HttpMethod.DELETE, "");
        emitter.onNext(response);
        emitter.onComplete();
    }

    /**
     * folderName decides which stored list loses the message. It must not be null, because a
     * switch on a null String throws NullPointerException.
     */
    public void deleteMessage(final MessageActionCallback callback, final int messageId, final String folderName) {

        deleteMessageObservable(messageId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DefaultingJsonObject>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(DefaultingJsonObject jsonObject) {

                        if (jsonObject != null) {

                            ApiResponse response = new ApiResponse(jsonObject);

                            if (response.getError() != null) {
                                callback.onActionFailed(response.getError());
                            } else {
                                // Folder names other than "INBOX" and "SENT" match no case: the
                                // store is left as it is, but onActionDone still runs.
                                switch (folderName) {

                                    case "INBOX":
                                        MessageStore.getInstance().removeInboxMessage(messageId);
                                        break;

                                    case "SENT":
                                        MessageStore.getInstance().removeSentMessage(messageId);
                                        break;
                                }
                                callback.onActionDone();
                            }

                        } else {
                            callback.onActionFailed(ServiceError.apologyError());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onActionFailed(ServiceError.apologyError());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * An empty stored list counts as a miss, so a folder with no messages is fetched again on
     * every call. The cached path answers at once on the caller's thread; the fetch path answers
     * later on the main thread.
     */
    public void getMessages(MessagesCallback callback, String folder) {

        // first check if we have stored messages
        ArrayList<Message2> storedMessages = MessageStore.getInstance().getMessagesForFolder(folder);
        if (storedMessages != null && storedMessages.size() > 0) {
            callback.onMessagesLoaded(storedMessages);
        } else {
            fetchMessages(callback, folder);
        }
    }

    /**
     * Goes to the network on every call, skipping the stored list, and saves the parsed result for
     * the folder through setMessagesForFolder.
     */
    public void fetchMessages(final MessagesCallback callback, final String folder) {

        folderMessagesObservable(folder)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DefaultingJsonObject>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(DefaultingJsonObject jsonObject) {

                        if (jsonObject == null) {
                            callback.onError(ServiceError.apologyError());
                        } else if (jsonObject.getEnabled()) {

                            ApiResponse response = new ApiResponse(jsonObject);

                            if (response.getError() == null) {

                                ArrayList<Message2> messages = parseMessages(jsonObject);
                                MessageStore.getInstance().setMessagesForFolder(messages, folder);
                                callback.onMessagesLoaded(messages);

                            } else {
                                callback.onError(response.getError());
                            }

                        } else {
                            callback.onError(ServiceError.apologyError());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onError(ServiceError.apologyError());
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Returns null when the response has no "messages" key, and that null is what fetchMessages
     * stores and passes on. Otherwise the whole object is serialized to text and mapped onto
     * MessagesResponse.
     */
    private ArrayList<Message2> parseMessages(DefaultingJsonObject jsonObject) {

        ArrayList<Message2> messages = null;
        if (jsonObject != null && jsonObject.has("messages")) {

            MessagesResponse messagesResponse = StringExtensionsKt.fromJsonClass(jsonObject.toString(), MessagesResponse.class);
            messages = messagesResponse.getMessages();

        }
        return messages;
    }
}
