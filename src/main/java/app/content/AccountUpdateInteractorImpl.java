/*
 * Updates the draft's schedule account by posting a PATCH-style body to the accounts endpoint on
 * an IO thread, then hands the parsed AccountWithCfi to the callback on the main thread. The
 * constructor injects the scheduler transformers and API, which fetchAccountUpdate uses for
 * invoice creation. clear empties the payee repository's cached limits.
 */
package app.content;

import com.dralevan.MobileBanking.AllyBankApplication;

import com.dralevan.MobileBanking.common.objects.DefaultingJsonObject;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import app.bank.data.ServiceError;

import app.banking.model.AccountWithCfi;

import app.banking.model.VendorAccount;

import app.connection2.HttpMethod;

import app.mapping.PhoneTokenApi;

import app.payment.PaymentDraft;

import app.payments.model.CreateInvoiceRequest;

import app.rx.SchedulerTransformers;

import api3.BaseService;

import app.token.CreateInvoiceResponse;

public class AccountUpdateInteractorImpl extends BaseService implements AccountUpdateInteractor {
    @Inject
    SchedulerTransformers store;
    @Inject
    PhoneTokenApi api;
    private final PayeeRepository repository;

    public AccountUpdateInteractorImpl(PayeeRepository repository) {
        // Injection runs first in the constructor, so store and api are set before any call.
        // AccountUpdateInteractorInjector can assign the same fields directly.
        AllyBankApplication.getComponent().inject(this);
        this.repository = repository;
    }

    @Override
    public void updateAccount(PaymentDraft draft, final AccountUpdateCallback callback) {
        createUpdateSource(draft.getSchedule())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AccountWithCfi>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(AccountWithCfi response) {
                        // Every emitted item reaches onSuccess, including responses whose error
                        // was set in performUpdate. The callback must check getError to tell
                        // success from failure.
                        callback.onSuccess(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only exceptions from the request or from parsing the response arrive
                        // here, and they are replaced by the apology error.
                        callback.onError(ServiceError.apologyError());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
    @Override
    public Single<CreateInvoiceResponse> fetchAccountUpdate(CreateInvoiceRequest request) {
        // Applies the shared single transformer from SchedulerTransformers. Nothing subscribes
        // here, so the request starts only when the caller subscribes.
        return api.createInvoice(request).compose(store.singleTransformer());
    }
    private Observable<AccountWithCfi> createUpdateSource(VendorAccount account){
        // Observable.create defers performUpdate until subscription, and any exception it throws
        // becomes onError.
        return Observable.create(emitter -> {
           performUpdate(account, emitter);
        });
    }
    private void performUpdate(VendorAccount account, ObservableEmitter<AccountWithCfi> emitter) throws Exception {
        AccountWithCfi mask;
            // An account with a non-blank CFI id is sent with action=update. A null, empty or
            // whitespace-only id such as "  " takes the action=add branch. Both branches post to
            // the same path built from the account id and differ only in the body.
            if(account.getCfiid() != null && !account.getCfiid().trim().isEmpty()) {
                DefaultingJsonObject response = fetchResponseWithBody("UpdateAccounts",
                        "/accounts/" + account.getAccountId(),
                        HttpMethod.POST,
                        "action=update&_method=PATCH");
                mask = new AccountWithCfi(response);
            }
            else {
                DefaultingJsonObject response = fetchResponseWithBody("UpdateAccounts",
                        "/accounts/" + account.getAccountId(),
                        (HttpMethod.POST),
                        "action=add&_method=PATCH");
                mask = new AccountWithCfi(response);
            }
        // A non-blank CFI id in the parsed response means success. Otherwise the response is still
        // emitted, carrying its own error or, when it has none, the apology error. Unless an
        // exception is thrown, the caller gets one item followed by completion.
        if(mask.getCfiId() != null && !mask.getCfiId().trim().isEmpty()) {
            emitter.onNext(mask);
            emitter.onComplete();
        }
        else{
            if(mask.getError() != null){
                emitter.onNext(mask);
                emitter.onComplete();

            }
            else{
                mask.setError(ServiceError.apologyError());
                emitter.onNext(mask);
                emitter.onComplete();
            }
        }
    }

    @Override
    public void clear() {
        // Setting the cached limits to null means a PayeeRepositoryImpl loads them again on the
        // next fetchPayeeAccount.
        repository.setCurrent(null);
    }
}
