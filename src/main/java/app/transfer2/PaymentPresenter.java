/*
 * Presenter that creates a payment contact: after the view accepts the contact, it maps the
 * contact into a create request and sends it through its own ReceiptLoader. Success hides
 * progress. Failure is turned into a ServiceError by the injected error parser and shown through
 * showFlowError. Subscriptions are collected so dispose can cancel them.
 */
package app.transfer2;

import android.content.res.Resources;

import com.dralevan.MobileBanking.AllyBankApplication;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import app.content.ReceiptLoader;
import app.enroll.model.ZelleAccountToken;
import app.enroll.model.ZelleEmailToken;
import app.enroll.model.ZellePhoneToken;
import app.payments.AccountToken;
import app.payments.Contact;
import app.payments.EmailToken;
import app.payments.PhoneToken;
import app.payments.model.CreateContactRequest;
import app.token.CreateContactResponse;
import app.zelle.core.ZelleErrorParser;

import io.reactivex.disposables.Disposable;

import app.bank.data.ServiceError;

public class PaymentPresenter implements PaymentFlowView {

    @Inject ZelleErrorParser formatter;
    /**
     * Collects request subscriptions so dispose can cancel them; clear() keeps the container
     * reusable.
     */
    private final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    private final PaymentFlowViewActions view;
    private final ReceiptLoader repository;

    /**
     * The repository is created here rather than injected; the formatter arrives through the
     * component's inject call at the end.
     */
    public PaymentPresenter(PaymentFlowViewActions view, Resources resources) {
        this.view = view;
        repository = new ReceiptLoader();
        AllyBankApplication.getComponent().inject(this);
    }

    /**
     * Builds a create request from the contact's names and tokens, marking each token Active and
     * flagging it verify-only "initiate". As with the edit request, a token list is set only when
     * it is non-empty.
     */
    private CreateContactRequest toPaymentModel(Contact model) {
        CreateContactRequest request = new CreateContactRequest();
        request.setVerifyOnly("initiate");
        request.setFirstName(model.getFirstName());
        request.setLastName(model.getLastName());
        request.setNickName(model.getNickName());
        List<EmailToken> emailTokens = model.getEmailTokens();
        List<ZelleEmailToken> emails = new ArrayList<>();
        for (EmailToken emailToken : emailTokens) {
            ZelleEmailToken zelleEmailToken = new ZelleEmailToken();
            zelleEmailToken.setEmailAddress(emailToken.getEmailAddress());
            zelleEmailToken.setTokenStatus("Active");
            emails.add(zelleEmailToken);
        }
        if (emails.size() > 0) {
            request.setEmailTokens(emails);
        }
        List<PhoneToken> phoneTokens = model.getPhoneTokens();
        List<ZellePhoneToken> zellePhoneTokens = new ArrayList<>();
        for (PhoneToken phoneToken : phoneTokens) {
            // Non-digits are stripped, for example "+1 555-0100" becomes "15550100".
            String phoneNumber = phoneToken.getPhoneNumber().replaceAll("[^0-9]", "");
            
            ZellePhoneToken zellePhoneToken = new ZellePhoneToken();
            zellePhoneToken.setPhoneNumber(phoneNumber);
            zellePhoneToken.setTokenStatus("Active");
            zellePhoneTokens.add(zellePhoneToken);
        }
        if (zellePhoneTokens.size() > 0) {
            request.setPhoneTokens(zellePhoneTokens);
        }
        List<AccountToken> accountTokens = model.getAccountTokens();
        List<ZelleAccountToken> zelleAccountTokens = new ArrayList<>();
        for (AccountToken accountToken : accountTokens) {
            ZelleAccountToken zelleAccountToken = new ZelleAccountToken();
            zelleAccountToken.setAccntNumberPvtEncrypt(accountToken.getAccountNumber());
            zelleAccountToken.setAccountType(accountToken.getAccountType());
            zelleAccountToken.setAccountTypeGroup("Cash");
            zelleAccountToken.setRoutingNumber(accountToken.getBankId());
            zelleAccountToken.setTokenStatus("Active");
            zelleAccountTokens.add(zelleAccountToken);
        }
        if (zelleAccountTokens.size() > 0) {
            request.setAccountTokens(zelleAccountTokens);
        }
        return request;
    }

    /**
     * The code is parsed from the throwable, its message is looked up by that code, and the pair
     * is shown through showFlowError.
     */
    private void showPaymentError(Throwable throwable) {
        String code = formatter.getErrorMessage(throwable);
        ServiceError error = new ServiceError(code, formatter.getErrorMessageForCode(code));
        view.showFlowError(error);
    }

    /**
     * The returned response is not read; success only hides progress.
     */
    private void showPaymentSuccess(CreateContactResponse receipt) {

        view.hideProgress();
    }

    @Override
    public void dispose() {
        disposables.clear();
    }

    @Override
    public void showPaymentFlow(Contact model) {
        // Nothing is sent when canProceed rejects the contact; otherwise progress is shown before
        // the request is subscribed.
        if (view.canProceed(model)) {
            view.showProgress();
            Disposable subscription = repository.fetchReceipt(toPaymentModel(model))
                    .subscribe(result -> showPaymentSuccess(result), error -> showPaymentError(error));
            disposables.add(subscription);
        }
    }
}
