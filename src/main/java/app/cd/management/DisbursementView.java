package app.cd.management;

import java.util.ArrayList;

import app.account3.AlertMessage;
import mvp.MvpView;

/**
 * The interest disbursement screen of a CD, as DisbursementPresenter drives it: the payout method
 * and frequency, the deposit account, the confirmation and the form's state.
 */
public interface DisbursementView extends MvpView {
    void setEditable(boolean editable);

    void setTermVisible(boolean visible);

    void setDateVisible(boolean visible);

    void setSubmitEnabled(boolean enabled);

    void setDisbursementLabel(String text);

    void setTermSelected(boolean selected);

    void setFrequencyHintVisible(boolean visible);

    void setConfirmVisible(boolean visible);

    void setConfirmationMessage(String text);

    void hideKeyboard();

    void setDisbursementOptions(ArrayList<AlertMessage> options);

    void setPaymentOptions(ArrayList<AlertMessage> options);

    void setAmountVisible(boolean visible);

    void setAccountName(String text);

    void setFrequencyLabel(String text);

    void setFrequencyName(String text);

    void setPayoutText(String text);

    void clearFields();
}
