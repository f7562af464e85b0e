/*
 * Extends BasePresenter to show either a transfer confirmation, built from a first name, two
 * accounts and two flags, or an error.
 */
package app.transfers;

import app.base.BasePresenter;

public interface TransferView extends BasePresenter {

    void showTransferConfirmation(String firstName, String toAccount, String fromAccount, boolean isInternalTransfer, boolean multipleMobileAccounts);
    void showError(String errorMessage);


}
