package account.di;

import accounts.AccountsRepository;

/**
 * Component interface that hands out the accounts repository to callers outside the graph.
 */
public interface AccountsComponent {

  AccountsRepository getAccountsApi();
}
