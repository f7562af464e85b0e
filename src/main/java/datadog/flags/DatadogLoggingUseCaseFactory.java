/*
 * Supplies DatadogLoggingUseCase to Dagger: the manager provider is stored untouched and read only
 * when get() runs, then newInstance wraps the manager in a new use case. The static create() and
 * newInstance let Dagger components build either the factory or the use case directly.
 */
package datadog.flags;

import app.factory.DatadogLoggingUseCase;
import dagger.internal.Factory;
import featureflags2.FeatureFlagManager;
import javax.inject.Provider;

/**
 * Makes a new DatadogLoggingUseCase over the feature flag manager on every get().
 */
public final class DatadogLoggingUseCaseFactory implements Factory<DatadogLoggingUseCase> {
  private final Provider<FeatureFlagManager> flagManagerProvider;

  public DatadogLoggingUseCaseFactory(Provider<FeatureFlagManager> flagManagerProvider) {
    this.flagManagerProvider = flagManagerProvider;
  }

  @Override
  public DatadogLoggingUseCase get() {
    return newInstance(flagManagerProvider.get());
  }

  public static DatadogLoggingUseCaseFactory create(Provider<FeatureFlagManager> flagManagerProvider) {
    return new DatadogLoggingUseCaseFactory(flagManagerProvider);
  }

  public static DatadogLoggingUseCase newInstance(FeatureFlagManager flagManager) {
    return new DatadogLoggingUseCase(flagManager);
  }
}
