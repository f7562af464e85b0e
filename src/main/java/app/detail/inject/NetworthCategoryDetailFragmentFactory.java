package app.detail.inject;

import dagger.internal.Factory;

import androidx.lifecycle.ViewModelProvider;

import app.viewmodel.factory.NetworthCategoryViewModelFactory;

import com.dralevan.wealth.ui.fragment.detail.NetworthCategoryDetailFragment;

import javax.inject.Provider;

/**
 * Supplies NetworthCategoryDetailFragment with two dependencies, a category view-model factory and
 * a ViewModelProvider.Factory; both are resolved again on every get() call.
 */
public final class NetworthCategoryDetailFragmentFactory implements Factory<NetworthCategoryDetailFragment> {
  private final Provider<NetworthCategoryViewModelFactory> categoryFactoryProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public NetworthCategoryDetailFragmentFactory(
      Provider<NetworthCategoryViewModelFactory> categoryFactoryProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.categoryFactoryProvider = categoryFactoryProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static NetworthCategoryDetailFragmentFactory create(
      Provider<NetworthCategoryViewModelFactory> categoryFactoryProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new NetworthCategoryDetailFragmentFactory(categoryFactoryProvider, viewModelFactoryProvider);
  }

  /**
   * Parameter order matches the fragment constructor: category factory first, then ViewModelProvider.Factory.
   * Swapping them fails to compile because the types differ.
   */
  public static NetworthCategoryDetailFragment newInstance(
      NetworthCategoryViewModelFactory categoryFactory, ViewModelProvider.Factory viewModelFactory) {
    return new NetworthCategoryDetailFragment(categoryFactory, viewModelFactory);
  }

  @Override
  public NetworthCategoryDetailFragment get() {
    return newInstance(categoryFactoryProvider.get(), viewModelFactoryProvider.get());
  }
}
