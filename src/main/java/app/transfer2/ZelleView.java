/*
 * Contracts for the amount and speed steps. ZelleView is what a presenter offers the screen, and
 * ZelleRecipientView adds loadRecipients to it. ZelleBaseView holds the screen calls both steps
 * share, and ZelleAmountView and ZelleSpeedView add each step's own prompts. ZelleAmountPresenter
 * implements ZelleView against a ZelleAmountView, and ZelleTransferPresenter implements
 * ZelleRecipientView against a ZelleSpeedView.
 */
package app.transfer2;

import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;

import app.banking.model.AccountSummary;
import app.model.customer.TokenRequest;
import app.payment.PaymentDraft;
import app.payment.Recipient;
import app.base.BasePresenter;
import app.limits.TransferLimits;
import app.bank.data.ServiceError;

public interface ZelleView extends BasePresenter{

    void showLoading();

    void validateAmount(String amount);

    void bindAmountField(String text, TextWatcher textWatcher);

    /**
     * ZelleTransferPresenter uses the int as the adapter position and the View as the tapped view,
     * whatever the parameter names say.
     */
    void onItemSelected(AdapterView adapterView, int view, View position);

    void hideLoading();

    void validateTransfer(PaymentDraft paymentItems);

    void submitTransfer(PaymentDraft draft);

    public interface ZelleAmountView extends ZelleBaseView {

        void showConfirmDialog();

        /**
         * ZelleAmountPresenter passes the remaining limit's type string and the remaining limit
         * amount.
         */
        void showLimitWarning(String remaining_limit_exceeded, double remainingAmountLimit);
    }

    public interface ZelleRecipientView extends ZelleView{

        void loadRecipients(TokenRequest summary);

    }

    public interface ZelleSpeedView extends ZelleBaseView {

        void showSendDateSelector();

        void showStandardSpeedPrompt(String speedAmount);

        void showDeliveryOptions();

        void showSelectedAccount(TransferLimits withLimits);

        void showLimitExceeded();

        void showAccountPicker(Recipient.RecipientType type);

        void showInstantSpeedPrompt(String speedAmount);

        /**
         * Receives the send-date label with any today marker already removed.
         */
        void setSendDate(String recurringLabel);
    }

    public interface ZelleBaseView {

        void bindTextField(String text, TextWatcher textWatcher);

        void dismissProgress();

        void showProgress();

        void focusInput();

        void showError(ServiceError apologyError);

        void hideKeyboard(View selectedView);

        void setInputEnabled(boolean hasFocus);

        void showReceipt(AccountSummary withReceipt);

        void showMessage(String message);
    }
}
