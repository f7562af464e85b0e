/*
 * Requests a risk-mitigation continuation through the session's manager on an IO thread and hands
 * the ValidationAttemptsResponse, together with the caller's PaymentDraft, to a QuoteCallback on
 * the main thread. The manager is looked up once in the constructor and reused. createQuoteSource
 * defers emitQuote until subscription, so the blocking call runs on the IO scheduler. The draft is
 * not sent with the request and is only carried through to the callback.
 */
package app.content;

import app.account.support.Logger;

import app.auth3.AppSession;
import app.auth3.PopManager;

import app.banking.model.ValidationAttemptsResponse;

import app.payment.PaymentDraft;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class TransferQuoteLoader {
    private static final String TAG = "ce.e0";
    private PopManager service;
    public TransferQuoteLoader(){
        try {
            // If the lookup throws, the error is logged and service stays null. Each later
            // loadQuote then fails in emitQuote and ends in onError.
            this.service = AppSession.getInstance().getBillManager();
        }
        catch (Exception ex){
            Logger.error(TAG,ex.getMessage(),ex);
        }
    }
    public void loadQuote(String cfiId, String accountNumber, String accountType, String routingNumber, String nickname, String sender, final PaymentDraft draft, final QuoteCallback callback){
        // Only the six strings reach the manager, and the draft is held by the observer for the
        // callback. The subscription is not stored, so nothing here cancels it.
        createQuoteSource(cfiId,accountNumber,accountType,routingNumber,nickname,sender)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ValidationAttemptsResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ValidationAttemptsResponse validationAttemptsResponse) {
                        // Runs on the main thread because of observeOn, and passes back the same
                        // draft that was given to loadQuote.
                        callback.onQuote(validationAttemptsResponse,draft);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.error(TAG, e.getMessage(), e);
                        // Failures are logged and still answered with a response built from null
                        // plus the draft, so the callback is called once per load either way.
                        callback.onQuote(new ValidationAttemptsResponse(null), draft);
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
        // One item followed by completion, so onNext runs once per successful request.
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
