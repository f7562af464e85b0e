/*
 * Pairs an account with two row flags: isPending, which AccountGroupFragment sets for disabled
 * rows, and isExternal, which marks external accounts.
 */
package app.banking.ui;

import com.dralevan.lib.bank.accounts.domain.model.Account2;

public class AccountItem {
    public final boolean isPending;
    public final boolean isExternal;

    private final Account2 account;

    AccountItem(Account2 account,  boolean isPending, boolean isExternal) {
        this.account = account;
        this.isPending = isPending;
        this.isExternal = isExternal;
    }

    public Account2 getAccount() {
        return account;
    }
}
