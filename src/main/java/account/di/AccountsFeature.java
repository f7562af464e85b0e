/*
 * Hands out the AccountsComponent without revealing how it is built.
 */
package account.di;

public interface AccountsFeature {

  AccountsComponent getAccountsComponent();

}
