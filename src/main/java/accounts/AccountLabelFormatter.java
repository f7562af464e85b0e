/*
 * Contract for turning an Account2 into a display name string.
 */
package accounts;

import com.dralevan.lib.bank.accounts.domain.model.Account2;

public interface AccountLabelFormatter {
    String formatAccountName(Account2 account);
}
