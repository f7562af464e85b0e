/*
 * Callback for a screen that shows account details for an account number and can be asked to
 * refresh.
 */
package app.invest.quotes;

import app.invest.account.InvestmentAccountInfo;

public interface AccountView {
    void showAccountDetails(int accountNumber1, InvestmentAccountInfo accountInfo);

    void refresh();
}
