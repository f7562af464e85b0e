package app.detail.inject;

import aj0.d_2;

import androidx.lifecycle.v0_2;

import com.dralevan.wealth.ui.fragment.detail.NetworthDetailFragment;

import javax.inject.Provider;

/**
 * Creates a NetworthDetailFragment per get() call from a freshly resolved v0_2.b_2.
 */
public final class NetworthDetailFragmentFactory implements d_2<NetworthDetailFragment> {
  private final Provider<v0_2.b_2> viewModelFactoryProvider;

  public NetworthDetailFragmentFactory(Provider<v0_2.b_2> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static NetworthDetailFragmentFactory create(
      Provider<v0_2.b_2> viewModelFactoryProvider) {
    return new NetworthDetailFragmentFactory(viewModelFactoryProvider);
  }

  /**
   * Direct construction path for callers that already have the dependency.
   */
  public static NetworthDetailFragment newInstance(v0_2.b_2 viewModelFactory) {
    return new NetworthDetailFragment(viewModelFactory);
  }

  @Override
  public NetworthDetailFragment get() {
    return newInstance(viewModelFactoryProvider.get());
  }
}
