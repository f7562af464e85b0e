/*
 * Sends an ESIGN consent with status ACCEPTED through an AccountRepository and reports the outcome
 * to the screen callbacks. The constructor fills the two injected fields from the application
 * component before it builds the repository from them, so that order must be kept. submit decides
 * between two request forms by looking at the stored e-sign consent record. Both request forms
 * deliver their result to one shared observer. That observer wraps the response in an ApiResponse
 * and then either completes or reports an error, calling onRetry on the callbacks first in both
 * cases.
 */
package esign.ui;

import android.text.TextUtils;

import com.dralevan.MobileBanking.AllyBankApplication;
import com.dralevan.MobileBanking.common.objects.DefaultingJsonObject;
import com.dralevan.common.objects.ApiResponse;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.Objects;

import javax.inject.Inject;

import api2.CustomerService;

import app.bank.data.ConsentRecord;
import app.bank.data.ServiceError;
import app.di8.AppComponent;
import app.repository3.AccountRepository;
import app.rx.SchedulerTransformers;
import app.system.ConsentManager;

public class ConsentSubmitterImpl implements ConsentSubmitter {
    @Inject
    CustomerService consentService;
    @Inject
    SchedulerTransformers userService;
    private final ESignCallbacks callbacks;
    private final AccountRepository repository;
    private final ConsentManager sessionStore;
    /**
     * Reused for every request. A successful response that carries an error still goes to
     * reportError, and any stream failure is shown as the generic apology error.
     */
    private final SingleObserver<DefaultingJsonObject> observer = new SingleObserver<DefaultingJsonObject>() {
        @Override
        public void onSubscribe(Disposable disposable) {
        }

        @Override
        public void onSuccess(DefaultingJsonObject t) {
            ApiResponse response = new ApiResponse(t);
            if (response.getError() == null) {
                ConsentSubmitterImpl.this.completeConsent();
            } else {
                ConsentSubmitterImpl.this.reportError(response.getError());
            }
        }

        @Override
        public void onError(Throwable e) {
            ConsentSubmitterImpl.this.reportError(ServiceError.apologyError());
        }
    };

    ConsentSubmitterImpl(ESignCallbacks listener) {
        AppComponent component = AllyBankApplication.getComponent();
        // Throws NullPointerException if the application has no component yet.
        Objects.requireNonNull(component);
        component.inject(this);
        this.repository = new AccountRepository(this.consentService, this.userService);
        this.sessionStore = ConsentManager.getInstance();
        this.callbacks = listener;
    }

    private void reportError(ServiceError error) {
        this.callbacks.onRetry();
        this.callbacks.showError(error);
    }

    private void completeConsent() {
        this.callbacks.onRetry();
        this.callbacks.onConsentAccepted();
    }

    private void submitAccepted() {
        this.repository.fetchAccount("ESIGN", "ACCEPTED").subscribe(this.observer);
    }

    private void submitWithToken(ConsentRecord record) {
        this.repository.fetchAccountPage("ESIGN", "ACCEPTED", record.getConsentId()).subscribe(this.observer);
    }

    @Override
    public void submit() {
        this.callbacks.setLoading(false);
        ConsentRecord token = this.sessionStore.findEsignConsent();
        // A missing record or an empty status sends the plain request. Otherwise the record's
        // consent id goes with the request.
        if (token == null || TextUtils.isEmpty(token.getConsentStatus())) {
            submitAccepted();
        } else {
            submitWithToken(token);
        }
    }
}
