/*
 * Declares callbacks for an account change, an account update, a dismissal and a refresh.
 */
package transfer.accounts;

import com.dralevan.lib.bank.accounts.domain.model.Account2;

public interface AccountListener {

    void onAccountChanged(final Account2 account);

    void onAccountUpdated(final Account2 account);

    void onDismiss();

    void onRefresh();
}
