/*
 * Dagger factory: get() asks the FeatureFlagManager provider for a manager at call time and passes
 * it to newInstance, so the use case sees whatever instance that provider hands out. create() is a
 * static alias for the constructor, and newInstance builds a use case from a manager already in
 * hand.
 */
package datadog.flags;

import app.factory.DatadogCrashReportingUseCase;
import dagger.internal.Factory;
import featureflags2.FeatureFlagManager;
import javax.inject.Provider;

/**
 * Makes a new DatadogCrashReportingUseCase over the feature flag manager on every get().
 */
public final class DatadogCrashReportingUseCaseFactory implements Factory<DatadogCrashReportingUseCase> {
  private final Provider<FeatureFlagManager> flagManagerProvider;

  public DatadogCrashReportingUseCaseFactory(Provider<FeatureFlagManager> flagManagerProvider) {
    this.flagManagerProvider = flagManagerProvider;
  }

  @Override
  public DatadogCrashReportingUseCase get() {
    return newInstance(flagManagerProvider.get());
  }

  public static DatadogCrashReportingUseCaseFactory create(Provider<FeatureFlagManager> flagManagerProvider) {
    return new DatadogCrashReportingUseCaseFactory(flagManagerProvider);
  }

  public static DatadogCrashReportingUseCase newInstance(FeatureFlagManager flagManager) {
    return new DatadogCrashReportingUseCase(flagManager);
  }
}
