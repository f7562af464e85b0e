package app.detail.inject;

import aj0.d_2;

import androidx.lifecycle.v0_2;

import app.viewmodel.factory.NetworthCategoryViewModelFactory;

import com.dralevan.wealth.ui.fragment.detail.NetworthCategoryDetailFragment;

import javax.inject.Provider;

/**
 * Supplies NetworthCategoryDetailFragment with two dependencies, a category view-model factory and
 * a v0_2.b_2; both are resolved again on every get() call.
 */
public final class NetworthCategoryDetailFragmentFactory implements d_2<NetworthCategoryDetailFragment> {
  private final Provider<NetworthCategoryViewModelFactory> categoryFactoryProvider;

  private final Provider<v0_2.b_2> viewModelFactoryProvider;

  public NetworthCategoryDetailFragmentFactory(
      Provider<NetworthCategoryViewModelFactory> categoryFactoryProvider,
      Provider<v0_2.b_2> viewModelFactoryProvider) {
    this.categoryFactoryProvider = categoryFactoryProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static NetworthCategoryDetailFragmentFactory create(
      Provider<NetworthCategoryViewModelFactory> categoryFactoryProvider,
      Provider<v0_2.b_2> viewModelFactoryProvider) {
    return new NetworthCategoryDetailFragmentFactory(categoryFactoryProvider, viewModelFactoryProvider);
  }

  /**
   * Parameter order matches the fragment constructor: category factory first, then v0_2.b_2.
   * Swapping them fails to compile because the types differ.
   */
  public static NetworthCategoryDetailFragment newInstance(
      NetworthCategoryViewModelFactory categoryFactory, v0_2.b_2 viewModelFactory) {
    return new NetworthCategoryDetailFragment(categoryFactory, viewModelFactory);
  }

  @Override
  public NetworthCategoryDetailFragment get() {
    return newInstance(categoryFactoryProvider.get(), viewModelFactoryProvider.get());
  }
}
