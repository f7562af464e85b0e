package listeners;

import app.invest.account.InvestmentAccountInfo;

/**
 * Told which invest account was picked in the account picker dialog.
 */
public interface AccountSelectionListener {
    void onAccountSelected(int index, InvestmentAccountInfo account);
}
