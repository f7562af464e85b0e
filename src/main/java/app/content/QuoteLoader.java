/*
 * Runs a risk-mitigation continuation request through the session's manager on an IO thread and
 * returns the ValidationAttemptsResponse to a ResultCallback2 on the main thread. The constructor
 * looks up the manager once and keeps it for every loadQuote call. createQuoteSource wraps
 * emitQuote in a deferred Observable, so the blocking call happens only on subscription. The
 * caller never sees an exception: the callback receives either the real response or one built from
 * null.
 */
package app.content;

import app.account.support.Logger;

import app.auth3.AppSession;
import app.auth3.PopManager;

import app.banking.model.ValidationAttemptsResponse;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class QuoteLoader {
    private static final String TAG = "ce.b0";
    private PopManager service;
    public QuoteLoader(){
        try {
            // If the lookup throws, the error is logged and service stays null. Every later
            // loadQuote then fails inside emitQuote, and the callback gets the null-based
            // response.
            this.service = AppSession.getInstance().getBillManager();
        }
        catch (Exception ex){
            Logger.error(TAG,ex.getMessage(),ex);
        }
    }
    /**
     * Errors reach onError, which logs them and calls the callback with an error response (no
     * response, so system unavailable) when the request throws.
     */
    public void loadQuote(String cfiId, String accountNumber, String accountType, String routingNumber, String nickname, String sender, final ResultCallback2 callback){
        // The six strings go to the manager unchanged and in this order. The subscription is not
        // stored, so nothing here cancels a request in flight.
        createQuoteSource(cfiId,accountNumber,accountType,routingNumber,nickname,sender)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ValidationAttemptsResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ValidationAttemptsResponse validationAttemptsResponse) {
                        // Delivered on the main thread because of the observeOn call above.
                        callback.onResult(validationAttemptsResponse);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.error(TAG, e.getMessage(), e);
                        // A logged error is turned into a response built from null, so the caller
                        // handles success and failure through the same method.
                        callback.onResult(new ValidationAttemptsResponse(null));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void emitQuote(String cfiId,
                           String accountNumber,
                           String accountType,
                           String routingNumber,
                           String nickname,
                           String sender,
                           ObservableEmitter<ValidationAttemptsResponse> emitter) throws Exception {
        ValidationAttemptsResponse response = service.continueTransferWithRiskMitigation(cfiId,
                accountNumber, accountType, routingNumber, nickname, sender);
        // One item followed by completion means onResult is called once per successful load.
        emitter.onNext(response);
        emitter.onComplete();
    }
    private Observable<ValidationAttemptsResponse> createQuoteSource(String cfiId,
                                                              String accountNumber,
                                                              String accountType,
                                                              String routingNumber,
                                                              String nickname,
                                                              String sender) {
        // The lambda captures the arguments, and an exception thrown by emitQuote becomes onError.
        return Observable.create(emitter -> emitQuote(cfiId, accountNumber, accountType, routingNumber, nickname, sender, emitter));
    }
}
