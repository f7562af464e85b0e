package wealth.fragments;

import dagger.internal.Factory;

import androidx.lifecycle.v0_2;

import app.viewmodel.factory.OverviewViewModelFactory;

import com.dralevan.wealth.ui.fragment.overview.WealthOverviewFragment;

import javax.inject.Provider;

/**
 * Builds a new WealthOverviewFragment on every get(), resolving both providers at the time of the
 * call.
 */
public final class OverviewFragmentFactory implements Factory<WealthOverviewFragment> {
  private final Provider<OverviewViewModelFactory> presenterProvider;

  private final Provider<v0_2.b_2> viewModelProvider;

  public OverviewFragmentFactory(
      Provider<OverviewViewModelFactory> presenterProvider,
      Provider<v0_2.b_2> viewModelProvider) {
    this.presenterProvider = presenterProvider;
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public WealthOverviewFragment get() {
    return provideFragment(presenterProvider.get(), viewModelProvider.get());
  }

  public static OverviewFragmentFactory create(
      Provider<OverviewViewModelFactory> presenterProvider,
      Provider<v0_2.b_2> viewModelProvider) {
    return new OverviewFragmentFactory(presenterProvider, viewModelProvider);
  }

  /**
   * The arguments follow the WealthOverviewFragment constructor: the OverviewViewModelFactory
   * first, then the v0_2.b_2 value.
   */
  public static WealthOverviewFragment provideFragment(OverviewViewModelFactory presenter,
      v0_2.b_2 viewModel) {
    return new WealthOverviewFragment(presenter, viewModel);
  }
}
