/*
 * Builds a new TransactionsDetailFragment on each get(), using the OverviewViewModelFactory
 * resolved at that call; create wraps the provider, and newInstance accepts a resolved factory.
 */
package app.detail.inject;

import dagger.internal.Factory;

import app.viewmodel.factory.OverviewViewModelFactory;

import com.dralevan.wealth.ui.fragment.detail.TransactionsDetailFragment;

import javax.inject.Provider;

public final class TransactionsDetailFragmentFactory implements Factory<TransactionsDetailFragment> {
  private final Provider<OverviewViewModelFactory> factoryProvider;

  public TransactionsDetailFragmentFactory(Provider<OverviewViewModelFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static TransactionsDetailFragmentFactory create(
      Provider<OverviewViewModelFactory> factoryProvider) {
    return new TransactionsDetailFragmentFactory(factoryProvider);
  }

  public static TransactionsDetailFragment newInstance(OverviewViewModelFactory factory) {
    return new TransactionsDetailFragment(factory);
  }

  @Override
  public TransactionsDetailFragment get() {
    // The provider is resolved per call and not cached, so scoping of OverviewViewModelFactory
    // decides whether fragments share it.
    return newInstance(factoryProvider.get());
  }
}
