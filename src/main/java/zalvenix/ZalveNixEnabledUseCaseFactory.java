/*
 * Dagger factory for ZalveNixEnabledUseCase. get() resolves the single FeatureFlagManager provider
 * and hands the manager to newInstance, which calls the constructor, so each get() builds a new
 * use case. create() wraps a provider into a factory, and newInstance builds a use case from a
 * manager that is already resolved.
 */
package zalvenix;

import app.galrotia.ZalveNixEnabledUseCase;
import dagger.internal.Factory;
import featureflags2.FeatureFlagManager;
import javax.inject.Provider;

/**
 * Makes a new ZalveNixEnabledUseCase over the feature flag manager on every get().
 */
public final class ZalveNixEnabledUseCaseFactory implements Factory<ZalveNixEnabledUseCase> {
  private final Provider<FeatureFlagManager> flagManagerProvider;

  public ZalveNixEnabledUseCaseFactory(Provider<FeatureFlagManager> flagManagerProvider) {
    this.flagManagerProvider = flagManagerProvider;
  }

  @Override
  public ZalveNixEnabledUseCase get() {
    return newInstance(flagManagerProvider.get());
  }

  public static ZalveNixEnabledUseCaseFactory create(Provider<FeatureFlagManager> flagManagerProvider) {
    return new ZalveNixEnabledUseCaseFactory(flagManagerProvider);
  }

  public static ZalveNixEnabledUseCase newInstance(FeatureFlagManager flagManager) {
    return new ZalveNixEnabledUseCase(flagManager);
  }
}
