package app.detail.inject;

import aj0.d_2;

import androidx.lifecycle.v0_2;

import com.dralevan.wealth.ui.fragment.detail.AllocationDetailFragment;

import javax.inject.Provider;

/**
 * Creates an AllocationDetailFragment per get() call; its dependency is the v0_2.b_2 type rather
 * than a typed overview factory.
 */
public final class AllocationDetailFragmentFactory implements d_2<AllocationDetailFragment> {
  private final Provider<v0_2.b_2> viewModelFactoryProvider;

  public AllocationDetailFragmentFactory(
      Provider<v0_2.b_2> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static AllocationDetailFragmentFactory create(
      Provider<v0_2.b_2> viewModelFactoryProvider) {
    return new AllocationDetailFragmentFactory(viewModelFactoryProvider);
  }

  /**
   * Builds the fragment straight from an already resolved v0_2.b_2.
   */
  public static AllocationDetailFragment newInstance(v0_2.b_2 viewModelFactory) {
    return new AllocationDetailFragment(viewModelFactory);
  }

  @Override
  public AllocationDetailFragment get() {
    return newInstance(viewModelFactoryProvider.get());
  }
}
