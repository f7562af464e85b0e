/*
 * Dagger factory that builds a new WealthOverviewFragment on every get(), resolving both providers
 * each time and handing their values to the fragment's constructor. create() is the component's
 * static entry point, and provideFragment performs the same construction for callers already
 * holding both dependencies.
 */
package wealth.fragments;

import dagger.internal.Factory;

import androidx.lifecycle.ViewModelProvider;

import app.viewmodel.factory.OverviewViewModelFactory;

import com.dralevan.wealth.ui.fragment.overview.WealthOverviewFragment;

import javax.inject.Provider;

public final class OverviewFragmentFactory implements Factory<WealthOverviewFragment> {
  private final Provider<OverviewViewModelFactory> presenterProvider;

  /**
   * Supplies the ViewModelProvider.Factory given as the fragment's second constructor argument.
   */
  private final Provider<ViewModelProvider.Factory> viewModelProvider;

  public OverviewFragmentFactory(
      Provider<OverviewViewModelFactory> presenterProvider,
      Provider<ViewModelProvider.Factory> viewModelProvider) {
    this.presenterProvider = presenterProvider;
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public WealthOverviewFragment get() {
    // The OverviewViewModelFactory provider is resolved before the ViewModelProvider.Factory one,
    // and both are resolved again on every call, so reuse depends on their scoping.
    return provideFragment(presenterProvider.get(), viewModelProvider.get());
  }

  public static OverviewFragmentFactory create(
      Provider<OverviewViewModelFactory> presenterProvider,
      Provider<ViewModelProvider.Factory> viewModelProvider) {
    return new OverviewFragmentFactory(presenterProvider, viewModelProvider);
  }

  /**
   * The arguments follow the WealthOverviewFragment constructor: the OverviewViewModelFactory
   * first, then the ViewModelProvider.Factory value.
   */
  public static WealthOverviewFragment provideFragment(OverviewViewModelFactory presenter,
      ViewModelProvider.Factory viewModel) {
    return new WealthOverviewFragment(presenter, viewModel);
  }
}
