/*
 * Contract for the screen that pays an inbound invoice. The presenter handles back, send, retry,
 * continue and payment-method taps, note edits and the choice of invoice, and reports whether
 * funding is valid. The view shows invoice details, load and rejection errors, success, attempts
 * left, the note, the amount label, a no-funds state, field errors and whether paying is enabled.
 */
package app.transfer2;

import com.dralevan.MobileBanking.data.model.zelleactivity.InboundInvoice;

import app.base.BasePresenter;
import mvp.MvpView;

public interface InvoicePaymentPresenter extends BasePresenter {
    boolean isFundingValid();

    void onBackClicked();

    void onSendClicked();

    void onRetryClicked();

    void onNoteChanged(String note);

    void onInvoiceSelected(InboundInvoice inboundInvoice, int remainingInvoices, boolean isDefaultUpdate);

    void onContinueClicked();

    void onPaymentMethodClicked();

    interface InvoicePaymentView extends MvpView {
        void showInvoiceDetails();

        void showInvoiceLoadError();

        void showInvoiceRejected();

        void showPaymentSuccess();

        void showAttemptsLeft(int attemptsRemaining);

        void showPaymentMethods();

        void showNote(String note);

        void showAmountLabel(String placeholder, double amount);

        void showNoFunds();

        void setPayEnabled(boolean enabled);

        void showFieldError(String field, int errorStringId);
    }
}
