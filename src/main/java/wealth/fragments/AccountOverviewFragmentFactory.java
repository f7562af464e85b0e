/*
 * Dagger factory that builds a new WealthAccountOverviewFragment on every get(), passing the
 * OverviewViewModelFactory from its single provider to the fragment's constructor; provideFragment
 * does the same for a caller that already holds the factory.
 */
package wealth.fragments;

import dagger.internal.Factory;

import app.viewmodel.factory.OverviewViewModelFactory;

import com.dralevan.wealth.ui.fragment.overview.WealthAccountOverviewFragment;

import javax.inject.Provider;

public final class AccountOverviewFragmentFactory implements Factory<WealthAccountOverviewFragment> {
  private final Provider<OverviewViewModelFactory> presenterProvider;

  public AccountOverviewFragmentFactory(Provider<OverviewViewModelFactory> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public WealthAccountOverviewFragment get() {
    // The provider is resolved on each call, so each fragment gets whatever instance its scoping
    // yields.
    return provideFragment(presenterProvider.get());
  }

  public static AccountOverviewFragmentFactory create(Provider<OverviewViewModelFactory> presenterProvider) {
    return new AccountOverviewFragmentFactory(presenterProvider);
  }

  public static WealthAccountOverviewFragment provideFragment(OverviewViewModelFactory presenter) {
    return new WealthAccountOverviewFragment(presenter);
  }
}
