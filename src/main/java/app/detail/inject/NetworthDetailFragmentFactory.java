/*
 * Lets the injection graph produce NetworthDetailFragment instances. create wraps a
 * ViewModelProvider.Factory provider, and newInstance takes a factory that is already resolved.
 */
package app.detail.inject;

import dagger.internal.Factory;

import androidx.lifecycle.ViewModelProvider;

import com.dralevan.wealth.ui.fragment.detail.NetworthDetailFragment;

import javax.inject.Provider;

/**
 * Creates a NetworthDetailFragment per get() call from a freshly resolved ViewModelProvider.Factory.
 */
public final class NetworthDetailFragmentFactory implements Factory<NetworthDetailFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public NetworthDetailFragmentFactory(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static NetworthDetailFragmentFactory create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new NetworthDetailFragmentFactory(viewModelFactoryProvider);
  }

  /**
   * get() routes through here, and graph code can also call it directly when the factory is
   * already in hand, without needing a provider or an instance of this class.
   */
  public static NetworthDetailFragment newInstance(ViewModelProvider.Factory viewModelFactory) {
    return new NetworthDetailFragment(viewModelFactory);
  }

  @Override
  public NetworthDetailFragment get() {
    return newInstance(viewModelFactoryProvider.get());
  }
}
