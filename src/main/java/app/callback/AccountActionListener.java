package app.callback;

import com.dralevan.lib.bank.accounts.domain.model.Account2;

/**
 * The host of the grouped accounts list: told which account was tapped or long-pressed.
 */
public interface AccountActionListener {
    void onAccountSelected(Account2 account);

    void onAccountLongPressed(Account2 account);
}
