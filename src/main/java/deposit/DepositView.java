/*
 * Lists what a deposit screen must show: loading and messages, capture side and flow, accounts,
 * outcomes such as a receipt, ineligibility or a reached limit, and guidance screens. The
 * presenter in this package calls only some of these.
 */
package deposit;

import com.dralevan.lib.bank.accounts.domain.model.Account2;

import app.deposit5.DepositConfirmation;

import java.util.List;

public interface DepositView {

    void clearImages();

    void showLoading();

    void setCaptureEnabled(boolean isEnabled);

    void showMessage(String message, boolean isError);

    void showCameraPermission();

    void showCaptureSide(boolean isFront);

    void showRetry();

    void showAccounts(List<Account2> accounts);

    void hideLoading();

    void showConfirmation();

    void showUnavailable();

    void showReceipt(DepositConfirmation depositConfirmation);

    void showIneligible();

    void showLimitReached();

    void showTutorial();

    void showCaptureGuide();

    void showAccountsAvailable();

    void showInstructions();

    void setCaptureFlow(boolean isEnabled);

    void showDepositForm();

}
