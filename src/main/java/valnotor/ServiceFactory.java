/*
 * Dagger factory that builds a RemoteConfigViewModel from a FeatureFlagManager and a
 * DispatcherProvider. get resolves both providers on every call and passes them to newInstance, so
 * each get yields a new view model. create stores the providers without resolving them.
 */
package valnotor;

import dagger.internal.Factory;

import javax.inject.Provider;

import dispatchers.DispatcherProvider;
import featureflags2.FeatureFlagManager;

public final class ServiceFactory implements Factory<RemoteConfigViewModel> {
  /**
   * Supplies the FeatureFlagManager, the view model's first constructor argument.
   */
  private final Provider<FeatureFlagManager> sessionProvider;

  private final Provider<DispatcherProvider> tokenProvider;

  public ServiceFactory(Provider<FeatureFlagManager> sessionProvider,
      Provider<DispatcherProvider> tokenProvider) {
    this.sessionProvider = sessionProvider;
    this.tokenProvider = tokenProvider;
  }

  @Override
  public RemoteConfigViewModel get() {
    return newInstance(sessionProvider.get(), tokenProvider.get());
  }

  public static ServiceFactory create(Provider<FeatureFlagManager> sessionProvider,
      Provider<DispatcherProvider> tokenProvider) {
    return new ServiceFactory(sessionProvider, tokenProvider);
  }

  public static RemoteConfigViewModel newInstance(FeatureFlagManager featureFlagManager,
      DispatcherProvider dispatcherProvider) {
    return new RemoteConfigViewModel(featureFlagManager, dispatcherProvider);
  }
}
