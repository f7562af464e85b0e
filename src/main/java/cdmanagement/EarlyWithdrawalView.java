/*
 * Declares the calls that drive a CD's early-withdrawal screen. They show the interest, penalty
 * and balance after the penalty, choose how the money is delivered (transfer account or mailed
 * check), and show, hide, lock, enable or reset parts of the form. Most members take a display
 * string or a visibility flag, so the caller formats the text and decides what shows.
 */
package cdmanagement;

import com.dralevan.insights.personetics.teaser.view.BaseTeaserView;

import java.util.ArrayList;

import accounts.listitems.AccountListState;
import app.account3.AlertMessage;
import model.EarlyWithdrawalData;

/** The early-withdrawal screen of a CD (EarlyWithdrawalFragment), as its presenter drives it. */
public interface EarlyWithdrawalView {
    void showBalanceInterest(String interestAmount);

    void showDeliveryAccount(String transferAccount);

    void hideTransferAccount();

    void showDeliveryCheck(String name);

    void hideMailingAddress();

    void showTransferAccount();

    void showWithdrawStatus(String currentWithdrawalStatus);

    void showWithdrawalPenalty(String earlyWithdrawalPenalty);

    void setTransferAccount(String account);

    void hideCallUs();

    void setTransferAccountEnabled(boolean isEnabled);

    /**
     * Takes AlertMessage items, while showDeliveryOptions takes AccountListState items, so the two
     * option lists cannot be passed to each other's method.
     */
    void showTransferAccounts(ArrayList<AlertMessage> transferAccountOptions);

    void showBalanceAfterPenalty(String balanceAfterEarlyWithdrawalPenalty);

    void setAuthorizationVisible(boolean isVisible);

    void showTeaser(BaseTeaserView teaserView);

    void showDeliveryOptions(ArrayList<AccountListState> deliveryAccountOptions);

    void setTransferBalanceBy(String message);

    void setWithdrawStatusVisible(boolean isVisible);

    void setAddNonAllyAccountVisible(boolean isVisible);

    void setWithdrawalLayoutVisible(boolean isVisible);

    void clearTransferBalance();

    /**
     * Receives the whole EarlyWithdrawalData rather than a message, so the implementation chooses
     * what error to show from it.
     */
    void showCdDetailsError(EarlyWithdrawalData earlyWithdrawalData);

    void setDeliveryAccountVisible(boolean isVisible);

    void setSpecialInstructionVisible(boolean isVisible);

    void setDeliveryCheckVisible(boolean isVisible);

    void showMailingAddress(String presentableAddress);

    void showDisbursementChoices(ArrayList<AlertMessage> disbursementOptions);

    void setDisbursementText(String text);

    void setAmountText(String text);

    void setDifferenceText(String text);

    void setInterestText(String text);

    void showDisabled();

    void setPayoutVisible(boolean isVisible);

    void setOptionText(String text);

    /**
     * Locks the whole form in one call, unlike setButtonEnabled and setTransferAccountEnabled,
     * which each act on one control.
     */
    void setFormLocked(boolean isLocked);

    void setErrorVisible(boolean isVisible);

    void setErrorMessage(String message);

    void resetViews();

    void clearPayout();

    void showFormFields();

    void setButtonEnabled(boolean isEnabled);

    void setDetailsVisible(boolean isVisible);

    void setProgressVisible(boolean isVisible);

    void submitForm(EarlyWithdrawalData form);

    void setDeliveryTypeVisible(boolean isVisible);

    void setDeliveryText(String text);
}
