/*
 * Turns a DepositConfirmation into the text shown on the confirmation screen and routes button
 * taps to the deposit flow. populate first logs a completion event. When a confirmation exists, it
 * then pushes account, amount and reference text to the view and adds the memo and help text taken
 * from the deposit state. The three action methods each ask the DepositView to show another
 * screen, and only onConfirm records an analytics action.
 */
package deposit3;

import android.content.res.Resources;

import com.dralevan.MobileBanking.R;

import app.account.support.StringUtils;
import app.deposit.mapping.DepositState;
import app.deposit5.DepositConfirmation;
import app.tracking2.AnalyticsTracker;
import deposit.DepositView;

import java.util.HashMap;

public class ConfirmationPresenterImpl implements ConfirmationPresenter {
    private final Resources resources;
    private final ConfirmationView view;
    private final DepositView manager;
    private final DepositState repository;
    private final DepositConfirmation confirmation;

    /**
     * @noinspection ConstructorWithTooManyParameters
     */
    ConfirmationPresenterImpl(
            Resources resources,
            ConfirmationView view,
            DepositView manager,
            DepositState repository, DepositConfirmation confirmation) {
        this.resources = resources;
        this.view = view;
        this.manager = manager;
        this.repository = repository;
        this.confirmation = confirmation;
    }

    /**
     * Logs the page state with a fixed completion label; the amount and the two capture flags, as
     * "yes"/"no" strings, are added only when a confirmation exists.
     */
    private void trackCompletion() {
        // Hash map is just to log transaction within this section
        HashMap<String, Object> dataTrack = new HashMap<>();
        dataTrack.put("analytics.completeTransaction", "Deposit");

        if (confirmation != null) {
            dataTrack.put("analytics.transactionAmount", confirmation.getFormattedAmount());
            dataTrack.put("analytics.frontManualCapture", confirmation.isFrontManualCapture() ? "yes" : "no");
            dataTrack.put("analytics.backManualCapture", confirmation.isBackManualCapture() ? "yes" : "no");
        }

        AnalyticsTracker.getInstance().trackPageState("Deposit Confirmation", "Make Deposits", "", dataTrack);
    }

    /**
     * Help text comes from the stored front image value when the front was captured manually;
     * otherwise it is set to an empty string so no earlier text stays visible.
     */
    private void showBackHelp(DepositConfirmation confirmation) {
        if (confirmation.isFrontManualCapture()) {
            String message = repository.getFrontImage();
            view.setHelpText(message);
        } else {
            view.setHelpText("");
        }
    }

    private void showNextSteps() {
        String nextSteps = null;
        // An empty memo leaves nextSteps null, so setNextStepsText is not called and the layout's
        // own text stays.
        if (!StringUtils.isEmpty(repository.getMemo())) {
            nextSteps = repository.getMemo();
        }

        if (nextSteps != null) {
            view.setNextStepsText(nextSteps);
        }
    }

    @Override
    public void populate() {

        // Tracking runs before the null check, so a missing confirmation still records the
        // completion event.
        trackCompletion();
        if (confirmation == null)
            return;

        view.setAccountName(confirmation.getAccountNickName());
        view.setDate(confirmation.getAccountNumber());
        view.setAmount(confirmation.getFormattedAmount());

        // Manual front capture picks the reference-number label, otherwise the reference-text
        // label; either is joined to the confirmation number by one space, so a label "Ref" and
        // number 123 give "Ref 123".
        String referenceText = (confirmation.isFrontManualCapture()) ? resources.getString(R.string.rdc_fragment_deposit_confirmation_reference_number) + " " + confirmation.getConfirmationNumber() : resources.getString(R.string.rdc_fragment_deposit_confirmation_reference_text) + " " + confirmation.getConfirmationNumber();

        view.setReferenceText(referenceText);

        showNextSteps();

        showBackHelp(confirmation);

    }

    @Override
    public void onDone() {
        manager.showLimitReached();
    }

    @Override
    public void onConfirm() {
        AnalyticsTracker.getInstance().trackActionOnPage("Confirm Deposit", "Make Deposits", "", "Make Another Deposit");
        manager.showInstructions();
    }

    @Override
    public void onMakeAnother() {
        manager.showCameraPermission();
    }


}
