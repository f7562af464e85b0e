package accounts;

import com.dralevan.lib.bank.accounts.domain.model.Account2;

/**
 * The transfer screen's account choices: a from-account, and an IRA account (a managed IRA opens the IRA selection first).
 */
public interface AccountSelectionListener {
    void onFromAccountSelected(Account2 account);

    void onIraAccountSelected(Account2 account);
}
