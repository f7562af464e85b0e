/*
 * get() resolves the FeatureFlagManager provider on each call and hands the result to newInstance,
 * which only calls the DatadogEnabledUseCase constructor. Whether repeated calls share one manager
 * depends on how that provider is scoped; create() just wraps the constructor.
 */
package datadog.flags;

import app.factory.DatadogEnabledUseCase;
import dagger.internal.Factory;
import featureflags2.FeatureFlagManager;
import javax.inject.Provider;

/**
 * Makes a new DatadogEnabledUseCase over the feature flag manager on every get().
 */
public final class DatadogEnabledUseCaseFactory implements Factory<DatadogEnabledUseCase> {
  private final Provider<FeatureFlagManager> flagManagerProvider;

  public DatadogEnabledUseCaseFactory(Provider<FeatureFlagManager> flagManagerProvider) {
    this.flagManagerProvider = flagManagerProvider;
  }

  @Override
  public DatadogEnabledUseCase get() {
    return newInstance(flagManagerProvider.get());
  }

  public static DatadogEnabledUseCaseFactory create(Provider<FeatureFlagManager> flagManagerProvider) {
    return new DatadogEnabledUseCaseFactory(flagManagerProvider);
  }

  public static DatadogEnabledUseCase newInstance(FeatureFlagManager flagManager) {
    return new DatadogEnabledUseCase(flagManager);
  }
}
