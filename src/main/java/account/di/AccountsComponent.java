/*
 * Exposes an AccountsRepository from the accounts graph through the getAccountsApi accessor.
 */
package account.di;

import app.accounts.AccountsRepository;

public interface AccountsComponent {

  AccountsRepository getAccountsApi();
}
