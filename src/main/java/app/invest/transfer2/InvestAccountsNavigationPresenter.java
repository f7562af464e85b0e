package app.invest.transfer2;

import com.dralevan.MobileBanking.managers.AccountsManager;
import com.dralevan.lib.bank.accounts.domain.model.InvestAccount;

import app.invest.InvestState;

/**
 * For a transfer that arrives with its choices made: while InvestState holds no invest account list, looks the
 * customer's open invest accounts up in the bank's account list and tells the navigation host whether one was found.
 */
public class InvestAccountsNavigationPresenter {

    private InvestAccountsView.InvestAccountsNavigation navigation;

    public InvestAccountsNavigationPresenter(InvestAccountsView.InvestAccountsNavigation navigation) {
        this.navigation = navigation;
    }

    /** False when the invest account list is already held (nothing to look up); else reports the look-up. */
    public boolean tryRefreshQuotes() {
        if (InvestState.getInstance().getOptionsData() != null && InvestState.getInstance().getOptionsData().getAccounts() != null) {
            return false;
        }
        if (AccountsManager.getInstance().getInvestAccounts() != null) {
            for (InvestAccount account : AccountsManager.getInstance().getInvestAccounts()) {
                if (!account.isClosed()) {
                    navigation.onAccountFound();
                    return true;
                }
            }
        }
        navigation.onAccountNotFound();
        return true;
    }

    public void detach() {
        navigation = null;
    }
}
