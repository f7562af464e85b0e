/*
 * Declares the actions a confirmation screen's presenter handles: loading a request confirmation,
 * and the view-activity, send, back and snapshot actions.
 */
package zelle.confirmation;

import com.dralevan.MobileBanking.data.model.zelleactivity.RequestConfirmation;

public interface ConfirmationPresenter {
    void loadConfirmation(RequestConfirmation confirmation, boolean interruptFlow, int pendingInvoices);

    void onViewActivityClicked();

    void onSendMoneyClicked();

    void onBackPressed();

    void onSnapshotClicked();
}
