/*
 * Extends LoadingView with view callbacks for saving, for ATM and online enabled flags, and for
 * showing an account message.
 */
package presenter.transactioncontrols;

import account.eav.EavAccount;

import app.dialog2.LoadingView;

public interface TransactionControlsPresenter extends LoadingView {

    void onSave();

    void setAtmEnabled(boolean enabled);

    void setOnlineEnabled(boolean enabled);

    void showMessage(EavAccount account);

}
