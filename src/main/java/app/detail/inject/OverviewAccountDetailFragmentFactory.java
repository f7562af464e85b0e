/*
 * Creates an OverviewAccountDetailFragment on each get() from two providers, an
 * OverviewViewModelFactory and an app ViewModelFactory, both read at call time. create wraps the
 * two providers, and newInstance builds the fragment from values that are already resolved.
 */
package app.detail.inject;

import dagger.internal.Factory;

import app.di2.ViewModelFactory;

import app.viewmodel.factory.OverviewViewModelFactory;

import com.dralevan.wealth.ui.fragment.detail.OverviewAccountDetailFragment;

import javax.inject.Provider;

public final class OverviewAccountDetailFragmentFactory implements Factory<OverviewAccountDetailFragment> {
  private final Provider<OverviewViewModelFactory> overviewFactoryProvider;

  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public OverviewAccountDetailFragmentFactory(
      Provider<OverviewViewModelFactory> overviewFactoryProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.overviewFactoryProvider = overviewFactoryProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static OverviewAccountDetailFragmentFactory create(
      Provider<OverviewViewModelFactory> overviewFactoryProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new OverviewAccountDetailFragmentFactory(overviewFactoryProvider, viewModelFactoryProvider);
  }

  /**
   * Order matches the fragment constructor: the overview factory comes first, then the
   * ViewModelFactory.
   */
  public static OverviewAccountDetailFragment newInstance(OverviewViewModelFactory overviewFactory,
      ViewModelFactory viewModelFactory) {
    return new OverviewAccountDetailFragment(overviewFactory, viewModelFactory);
  }

  @Override
  public OverviewAccountDetailFragment get() {
    // The overview provider is queried before the view-model provider, because Java evaluates
    // arguments from left to right.
    return newInstance(overviewFactoryProvider.get(), viewModelFactoryProvider.get());
  }
}
