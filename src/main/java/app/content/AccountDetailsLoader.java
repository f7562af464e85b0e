/*
 * Loads an account summary from the session's manager on an IO thread and delivers the result to
 * an AccountsCallback on the Android main thread. load first looks up the manager from the
 * AppSession singleton and stores it in the service field. fetchDetails then subscribes to a
 * deferred Observable whose emitDetails makes the blocking call, emits the summary once and
 * completes. Each load ends in accounts, the summary's own error, or the apology error when the
 * call throws.
 */
package app.content;

import app.account.support.Logger;

import app.auth3.AppSession;
import app.auth3.PopManager;

import app.banking.model.AccountSummary;

import app.bank.data.ServiceError;

import api3.BaseService;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class AccountDetailsLoader extends BaseService {
    private static final String TAG = "ce.c";
    private PopManager service;

    /**
     * Subscribing on Schedulers.io keeps the blocking fetch off the main thread, and observing on
     * the main thread lets callback methods touch UI. No Disposable is stored, so nothing here
     * cancels a started request.
     */
    private void fetchDetails(final AccountsCallback callback){
        createDetailsSource()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AccountSummary>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(AccountSummary accountSummary) {
                        if(accountSummary != null) {
                            // A non-null error on the summary takes priority, and the accounts are
                            // passed only when getError() is null.
                            if (accountSummary.getError() == null) {
                                callback.onAccountsLoaded(accountSummary.getAccounts());
                            } else {
                                callback.onError(accountSummary.getError());
                            }
                        }
                        else{
                            callback.onGenericError();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any exception thrown by the fetch ends here and is replaced by the
                        // apology ServiceError. This includes a call on a null service when the
                        // lookup in load failed and no earlier manager was stored.
                        callback.onError(ServiceError.apologyError());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private Observable<AccountSummary> createDetailsSource() {
        // Observable.create defers the work until subscription, so the fetch runs on the IO
        // scheduler chosen in fetchDetails. An exception thrown by emitDetails is turned into
        // onError.
        return Observable.create(emitter -> emitDetails(emitter));
    }

    private void emitDetails(ObservableEmitter<AccountSummary> emitter) throws Exception {
        AccountSummary response = service.getPopMoneyAccounts();
        emitter.onNext(response);
        emitter.onComplete();
    }

    public void load(final AccountsCallback callback){
        try {
            // The manager is looked up again on every load. If the lookup throws, the error is
            // only logged and service keeps its previous value, which may be null.
            service = AppSession.getInstance().getBillManager();
        }
        catch (Exception ex){
            Logger.error(TAG,ex.getMessage(),ex);
        }
        fetchDetails(callback);
    }
}
