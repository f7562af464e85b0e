/*
 * Creates a new AccountDetailFragment on each get(), passing it the OverviewViewModelFactory the
 * stored provider yields at that moment; newInstance builds one from a factory already resolved.
 */
package app.detail.inject;

import dagger.internal.Factory;

import app.viewmodel.factory.OverviewViewModelFactory;

import com.dralevan.wealth.ui.fragment.detail.AccountDetailFragment;

import javax.inject.Provider;

public final class AccountDetailFragmentFactory implements Factory<AccountDetailFragment> {
  private final Provider<OverviewViewModelFactory> factoryProvider;

  public AccountDetailFragmentFactory(Provider<OverviewViewModelFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static AccountDetailFragmentFactory create(
      Provider<OverviewViewModelFactory> factoryProvider) {
    return new AccountDetailFragmentFactory(factoryProvider);
  }

  public static AccountDetailFragment newInstance(OverviewViewModelFactory factory) {
    return new AccountDetailFragment(factory);
  }

  @Override
  public AccountDetailFragment get() {
    // The provider is read on every call and its result is not cached, so each fragment gets
    // whatever the provider supplies then.
    return newInstance(factoryProvider.get());
  }
}
