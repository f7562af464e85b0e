/*
 * Contract for loading payee accounts, with a view that shows loading and then the list of vendor
 * accounts.
 */
package app.transfer2;

import app.banking.model.VendorAccount;

import java.util.List;

public interface PayeeLoader {
    void loadPayees();

    interface PayeeLoaderView {
        void showLoading();

        void hideLoading();

        void showPayees(List<VendorAccount> accountList);
    }
}
