/*
 * Fetches the message types from the server, stores them in MessageStore as recipients and then
 * reports success to a TypesCallback. Each subscription is added to a CompositeDisposable, so
 * dispose() can cancel fetches still running. The request runs on the io scheduler and the
 * callback on the Android main thread.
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
import app.model.message.MessageType;
import app.model.message.MessageTypesResponse;
import api3.BaseService;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class MessageTypesFetcher extends BaseService implements MessageTypesSource {

    /**
     * Holds the subscription of each fetch. Once disposed it stays disposed: RxJava disposes
     * anything added later at once, so a fetchMessageTypes call after dispose() delivers nothing.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    private void emitMessageTypes(ObservableEmitter<DefaultingJsonObject> emitter) throws Exception {

        String key = "GetMessagesTypes";
        String url = "/messages/types";
        DefaultingJsonObject response = fetchResponseWithBody(key, url, HttpMethod.GET, "");

        emitter.onNext(response);
        emitter.onComplete();
    }

    private Observable<DefaultingJsonObject> messageTypesObservable() {

        return Observable.create(
                emitter -> emitMessageTypes(emitter));
    }

    @Override
    public void dispose() {

        if (!disposables.isDisposed()) {
            disposables.dispose();
        }
    }

    @Override
    public void fetchMessageTypes(final TypesCallback callback) {

        messageTypesObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DefaultingJsonObject>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(DefaultingJsonObject o) {

                        if (o != null) {

                            // A response whose getEnabled() is false ends in an apology error, the
                            // same as a null response.
                            if (o.getEnabled()) {

                                ApiResponse response = new ApiResponse(o);

                                if (response.getError() == null) {

                                    // The store is updated before onSuccess, so code run from the
                                    // callback already sees the new recipients.
                                    MessageStore.getInstance().setRecipients(parseMessageTypes(o));
                                    callback.onSuccess();

                                } else if (response.getError() != null) {
                                    callback.onTypesError(response.getError());
                                }
                                // else either success or error
                            } else {
                                callback.onTypesError(ServiceError.apologyError());
                            }
                        } else {
                            callback.onTypesError(ServiceError.apologyError());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onTypesError(ServiceError.apologyError());
                    }

                    @Override
                    public void onComplete() {
                        // Do nothing
                    }
                });
    }

    /**
     * Returns null when "messageTypes" is missing, and setRecipients receives that null. Otherwise
     * the object is serialized to text and mapped onto MessageTypesResponse.
     */
    private ArrayList<MessageType> parseMessageTypes(DefaultingJsonObject jsonObject) {

        ArrayList<MessageType> messageTypes = null;
        if (jsonObject != null && jsonObject.has("messageTypes")) {
            MessageTypesResponse typesResponse = StringExtensionsKt.fromJsonClass(jsonObject.toString(),
                    MessageTypesResponse.class);
            messageTypes = typesResponse.getMessageTypes();
        }
        return messageTypes;
    }
}
