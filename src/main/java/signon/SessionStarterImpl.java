/*
 * Starts a session by running three PopManager lookups one after another on an RxJava io thread,
 * and reports the outcome to a Listener on the Android main thread. start stores the listener,
 * context and refresh flag and fetches the PopManager before loadSession runs; the later steps
 * read these fields, so start must come first. The first lookup, getPopMoneyAccounts, only
 * triggers fetchAccounts, and its result is not read. fetchAccounts reads getMobileInfo and checks
 * it through resolveResponse. On success it reads getEmailInfo and checks that with the same
 * branch order, ending in setBusy(forceRefresh).
 */
package signon;

import android.content.Context;

import com.dralevan.R;

import com.dralevan.MobileBanking.common.objects.DefaultingJsonObject;
import com.dralevan.common.objects.ApiResponse;

import app.account.support.Logger;
import app.auth3.AppSession;
import app.auth3.PopManager;
import app.bank.data.ServiceError;
import app.banking.model.AccountSummary;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class SessionStarterImpl implements SessionStarter {
    private static final String TAG = "se.f";
    private Context context;
    private PopManager popManager;
    private Listener listener;
    /**
     * Copied from start's forceReauthenticate; this is the value passed to setBusy once both info
     * responses come back without an error.
     */
    private boolean forceRefresh = false;

    private void loadSession(final boolean isPopRetryError) {
        // On a retry both needs flags are set true on the PopManager before any lookup runs.
        if (isPopRetryError) {
            popManager.setNeedsEmailInfo(true);
            popManager.setNeedsMobileInfo(true);
        }

        // The lookup runs on an io thread and the callbacks run on the main thread, so every
        // listener call made here happens on the main thread.
        sessionObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AccountSummary>() {
                               @Override
                               public void onSubscribe(Disposable d) {
                               }

                               @Override
                               public void onNext(AccountSummary accountsData) {
                                   // The emitted summary is ignored; its arrival only starts the
                                   // account step.
                                   fetchAccounts();
                               }

                               @Override
                               public void onError(Throwable e) {
                                   // Any exception thrown in the lookup ends here as the generic
                                   // apology error, and so does a null result, which RxJava 2
                                   // rejects in onNext.
                                   listener.showFailure(ServiceError.apologyError());
                               }

                               @Override
                               public void onComplete() {
                               }
                           }
                );
    }

    private void fetchAccounts() {
        // flatMap swaps the mobile info for the email info observable only when resolveResponse
        // finds no error. Otherwise it yields an empty observable, so onNext below never runs, and
        // the listener has already been told on the main thread.
        accountListObservable()
                .flatMap(jo -> resolveResponse(jo))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DefaultingJsonObject>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(DefaultingJsonObject jo) {
                        // The order matters. An error with status -1 goes to showFailure, and no
                        // error means success. An error with a code shows its own title and
                        // message. An error without a code falls back to the response message
                        // under the generic title, and anything else gets the apology.
                        ApiResponse response = new ApiResponse(jo, true);

                        if (response.getStatusCode() == -1 && response.getError() != null) {
                            listener.showFailure(response.getError());
                        } else if (response.getError() == null) {
                            listener.setBusy(forceRefresh);
                        } else if (response.getError() != null && response.getError().getCode() != null) {
                            listener.showMessage(response.getError().getTitle(), response.getError().getMessage(), response.getError().isFatal());
                        } else if (response.getMessage() != null) {
                            listener.showMessage(context.getString(R.string.generic_error_title), response.getMessage(), false);
                        } else {
                            listener.showFailure(ServiceError.apologyError());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.showFailure(ServiceError.apologyError());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private Observable<AccountSummary> sessionObservable() {
        return Observable.create(emitter -> {
            emitLoginState(emitter);
        });
    }

    /**
     * Repeats the branch order used in fetchAccounts, reporting failures to the listener on the main
     * thread; every branch but the success one returns an empty observable.
     */
    private ObservableSource resolveResponse(final DefaultingJsonObject jo) throws Exception {
        ApiResponse response = new ApiResponse(jo, true);

        if (response.getStatusCode() == -1 && response.getError() != null) {
            // flatMap runs on the io thread, so each listener call in this method is posted to the
            // main thread before the empty observable is returned.
            AndroidSchedulers.mainThread().scheduleDirect(() -> listener.showFailure(response.getError()));
        } else if (response.getError() == null) {
            return primaryAccountObservable();
        } else if (response.getError() != null && response.getError().getCode() != null) {
            AndroidSchedulers.mainThread().scheduleDirect(() -> listener.showMessage(response.getError().getTitle(), response.getError().getMessage(), response.getError().isFatal()));
        } else if (response.getMessage() != null) {
            AndroidSchedulers.mainThread().scheduleDirect(() -> listener.showMessage(context.getString(R.string.generic_error_title), response.getMessage(), false));
        } else {
            AndroidSchedulers.mainThread().scheduleDirect(() -> listener.showFailure(ServiceError.apologyError()));
        }

        return Observable.empty();
    }

    private void emitLoginState(ObservableEmitter<AccountSummary> emitter) throws Exception {
        emitter.onNext(popManager.getPopMoneyAccounts());
        emitter.onComplete();
    }

    private void emitPrimaryAccount(ObservableEmitter<DefaultingJsonObject> emitter) throws Exception {
        emitter.onNext(popManager.getEmailInfo());
        emitter.onComplete();
    }

    private void emitAccountList(ObservableEmitter<DefaultingJsonObject> emitter) throws Exception {
        emitter.onNext(popManager.getMobileInfo());
        emitter.onComplete();
    }

    private Observable<DefaultingJsonObject> primaryAccountObservable() {
        return Observable.create(emitter -> {
            emitPrimaryAccount(emitter);
        });
    }

    private Observable<DefaultingJsonObject> accountListObservable() {
        return Observable.create(emitter -> {
            emitAccountList(emitter);
        });
    }

    @Override
    public void start(Listener listeners, Context context, boolean forceReauthenticate, boolean isErrorRetry) {
        this.context = context;
        this.listener = listeners;
        forceRefresh = forceReauthenticate;

        try {
            // If obtaining the manager throws, the exception is only logged and loadSession is
            // still called.
            popManager = AppSession.getInstance().getBillManager();
        } catch (Exception e) {
            Logger.error(TAG, e.getMessage(), e);
        }

        loadSession(isErrorRetry);
    }
}
