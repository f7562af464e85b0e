/*
 * Supplies a new PerformanceDetailFragment on every get(), built from the OverviewViewModelFactory
 * resolved from the stored provider; newInstance skips the provider when a factory is already at
 * hand.
 */
package app.detail.inject;

import dagger.internal.Factory;

import app.viewmodel.factory.OverviewViewModelFactory;

import com.dralevan.wealth.ui.fragment.detail.PerformanceDetailFragment;

import javax.inject.Provider;

public final class PerformanceDetailFragmentFactory implements Factory<PerformanceDetailFragment> {
  private final Provider<OverviewViewModelFactory> factoryProvider;

  public PerformanceDetailFragmentFactory(Provider<OverviewViewModelFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static PerformanceDetailFragmentFactory create(
      Provider<OverviewViewModelFactory> factoryProvider) {
    return new PerformanceDetailFragmentFactory(factoryProvider);
  }

  public static PerformanceDetailFragment newInstance(OverviewViewModelFactory factory) {
    return new PerformanceDetailFragment(factory);
  }

  @Override
  public PerformanceDetailFragment get() {
    // The provider is read again for each fragment, so no factory is kept between calls.
    return newInstance(factoryProvider.get());
  }
}
