package app.transfer2;

import app.payment.Participant;
import app.payments.InvoiceLimits;

import java.util.List;

import app.bank.data.ServiceError;

/**
 * Presenter-side contract for the split review screen; ZelleReviewCallbacks is the view side it
 * drives.
 */
public interface ZelleReviewView {
    void showItems(List<Participant> list, String accountNumber);

    void showProgress();

    void hideProgress();

    double totalAmount(List<Participant> list);

    double availableBalance();

    void showEmpty();

    int indexOfAccount(String str);

    void showLimitExceeded();

    InvoiceLimits currentLimits();

    /**
     * Screen callbacks the review presenter uses to update the UI.
     */
    interface ZelleReviewCallbacks {

        void onCancel();

        void onAccountSelected(String text);

        void onNoteChanged(String label);

        void onToggle(boolean enabled);

        void onDismiss();

        void onEdit();

        void onResultChanged(boolean failed, ServiceError error);

        void onRefresh();

        void onItemsChanged(List<Participant> list);

        void onRetry();
    }
}
