package transfer.accounts;

import com.dralevan.lib.bank.accounts.domain.model.Account;

/**
 * Callbacks for changes to the selected account and for dismiss and refresh events.
 */
public interface AccountListener {

    void onAccountChanged(final Account account);

    void onAccountUpdated(final Account account);

    void onDismiss();

    void onRefresh();
}
