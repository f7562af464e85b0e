/*
 * Handles choosing a recipient token. A held token produces a blocked notice labelled by its type,
 * a suspended one is ignored, and any other is remembered and shown. Phone tokens that need a
 * lookup are first checked through the payee account repository, and the remembered token is shown
 * only if the returned realtime status is available. Lookups are tracked in a composite
 * disposable, which onDestroy clears.
 */
package app.transfer2;

import android.content.res.Resources;

import app.content.PayeeAccountRepository;
import app.enroll.model.TokenType;
import app.payments.AccountToken;
import app.payments.PhoneToken;
import app.payments.RealtimeStatusResponse;
import app.payments.Token;
import app.rx.SchedulerTransformers;
import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.managers.EnvironmentSettings;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.Locale;

public class RecipientTokenPresenterImpl implements RecipientTokenPresenter {

    private final RecipientTokenView view;
    private final SchedulerTransformers schedulers;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private final PayeeAccountRepository recipientRepository;
    /**
     * Set before any lookup starts, so onLookupSuccess shows the token chosen most recently.
     */
    private Token selectedRecipient;
    private Resources resources;

    public RecipientTokenPresenterImpl(SchedulerTransformers schedulers, RecipientTokenView view,
                                       PayeeAccountRepository recipientRepository, Resources resources) {
        this.schedulers = schedulers;
        this.view = view;
        this.recipientRepository = recipientRepository;
        this.resources = resources;
    }

    @Override
    public void onDestroy() {
        // clear, unlike dispose, leaves the container usable for later lookups.
        disposables.clear();
    }

    @Override
    public void selectRecipient(Token token, boolean requiresLookup) {
        // A token on hold is reported even if it is also suspended; a suspended token that is not
        // on hold gets no response at all.
        if (token.isOnHold()) {
            view.showBlockedRecipient(getRecipientLabel(token));
        } else if (!token.isSuspended()) {
            this.selectedRecipient = token;
            // Only phone tokens with requiresLookup set go through the lookup; every other token,
            // and any phone token without the flag, is shown directly.
            if (!(token instanceof PhoneToken) || !requiresLookup) {
                view.showRecipient(token);
            } else {
                lookupRecipient(token);
            }
        }
    }

    /**
     * Builds the noun used in the blocked message: the lowercased email or mobile label from
     * resources, or else the account type followed by the account token value. Any exception, such
     * as a null type or a token that is not an AccountToken reaching the cast, yields an empty
     * string.
     */
    public String getRecipientLabel(Token paymentToken) {
        String tokenLabel = "";
        try {
            if (paymentToken.getType().equals(TokenType.EMAIL.getValue())) {
                tokenLabel = resources.getString(R.string.email_address_label).toLowerCase(Locale.getDefault());
            } else if (paymentToken.getType().equals(TokenType.PHONE.getValue())) {
                tokenLabel = resources.getString(R.string.enroll_mobile_number).toLowerCase(Locale.getDefault());
            } else {
                tokenLabel = ((AccountToken) paymentToken).getAccountType() + " "
                        + TokenType.ACCOUNT.getValue();
            }
        } catch (Exception e) {
            //return empty
        }
        return tokenLabel;
    }

    private void lookupRecipient(Token token) {
        view.showLoading();
        // The token's display value is the lookup key.
        Disposable recipient = recipientRepository.fetchPayee(token.getDisplayValue())
                .compose(schedulers.singleTransformer())
                .subscribe(this::onLookupSuccess, this::onLookupError);
        disposables.add(recipient);
    }

    private void onLookupError(Throwable throwable) {
        view.hideLoading();
        view.showLookupError();
    }

    private void onLookupSuccess(RealtimeStatusResponse response) {
        view.hideLoading();
        if (response.getRealtimeStatus().isAvailable()) {
            view.showRecipient(selectedRecipient);
        } else {
            view.showLookupError();
        }
    }

    @Override
    public void onNextClicked() {
        // Passes the bank phone from environment settings to the token picker.
        view.openTokenPicker(EnvironmentSettings.getBankPhone());
    }
}
