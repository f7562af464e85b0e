package app.detail.inject;

import dagger.internal.Factory;

import androidx.lifecycle.ViewModelProvider;

import com.dralevan.wealth.ui.fragment.detail.AllocationDetailFragment;

import javax.inject.Provider;

/**
 * Creates an AllocationDetailFragment per get() call; its dependency is the ViewModelProvider.Factory type rather
 * than a typed overview factory.
 */
public final class AllocationDetailFragmentFactory implements Factory<AllocationDetailFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public AllocationDetailFragmentFactory(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static AllocationDetailFragmentFactory create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new AllocationDetailFragmentFactory(viewModelFactoryProvider);
  }

  /**
   * Builds the fragment straight from an already resolved ViewModelProvider.Factory.
   */
  public static AllocationDetailFragment newInstance(ViewModelProvider.Factory viewModelFactory) {
    return new AllocationDetailFragment(viewModelFactory);
  }

  @Override
  public AllocationDetailFragment get() {
    return newInstance(viewModelFactoryProvider.get());
  }
}
