/*
 * Declares the invest transfer form's presenter and its screen. The screen pushes input into the
 * presenter (amount, date, note, memo, accounts, funds flow) and asks it for state, such as
 * whether the input is valid or the transfer is scheduled. The presenter answers through
 * TransferView, which adds field, step, loading and error output to PortfolioView.
 */
package app.invest.transfer2;

import android.text.Spannable;

import app.account2.TransferDirection;
import app.bank.data.ServiceError;
import app.home.PortfolioView;
import app.invest.account.InvestmentAccountInfo;
import holding.AccountSummary;
import transfer.selection.TransferSelection;

/**
 * The invest transfer form (InvestTransferPresenter) as its screen, TransferMainFragment, drives it,
 * and the screen as the presenter fills it.
 */
public interface TransferPresenter {

    /**
     * This and getDisclaimer use app.account2's TransferDirection, while setFundsFlow takes the
     * invest package's TransferDirection, which is why that one is written out in full.
     */
    TransferDirection getTransferType();

    boolean isInputValid();

    void showDatePicker();

    TransferSelection getSourceAccount();

    void setAccountAndDate(InvestmentAccountInfo account, long date);

    /** Releases the view, the model and the transfer service. */
    void start();

    void setFundsFlow(app.invest.transfer.TransferDirection flow);

    void onAccountSelected(AccountSummary details, long date);

    void reset();

    void setNote(String description);

    String getDisclaimer(TransferDirection flow);

    void submit();

    boolean isScheduled();

    void onAccountLoaded(InvestmentAccountInfo account);

    void setAmount(String amount);

    void showAccountDetails(AccountSummary details);

    void setMemo(String memo);

    void setTransferModel(TransferSelection model);

    void setDate(String date);

    /**
     * Implemented by the screen; as a PortfolioView, it also takes the calls that interface
     * declares.
     */
    interface TransferView extends PortfolioView {
        void showAccountName(String text);

        void showAmountError(String text);

        void showDate(String text);

        void showError(String message);

        void showFeeText(Spannable text);

        void hideKeyboard();

        void showStep(int step);

        void showRecipient(String text);

        void showConfirmation(String requestId, String processDateTime);

        void clearFields();

        void showSuccess();

        void setSubmitEnabled(boolean enabled);

        void setLoading(boolean loading);

        void showLoading2();

        void handleError(ServiceError error);

        void hideLoading4();

        void setFieldsEnabled(boolean enabled);

        void showNote(String text);

        void showMemo(String text);

        void showFrequency(String text);

        void showSchedule();

        void showTitle(String text);

        void setScheduled(boolean scheduled);

        void showDisclosure(Spannable text);
    }
}
