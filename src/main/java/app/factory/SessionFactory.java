/*
 * Supplies DatadogCrashReportingUseCase. Each get() asks its provider for a FeatureFlagManager,
 * and newInstance wraps that value in a fresh use case, so this factory never caches or reuses an
 * instance.
 */
package app.factory;

import featureflags2.FeatureFlagManager;

import javax.inject.Provider;

public final class SessionFactory implements dagger.internal.Factory<DatadogCrashReportingUseCase> {
  private final Provider<FeatureFlagManager> dependencyProvider;

  public SessionFactory(Provider<FeatureFlagManager> dependencyProvider) {
    this.dependencyProvider = dependencyProvider;
  }

  public static SessionFactory create(Provider<FeatureFlagManager> dependencyProvider) {
    return new SessionFactory(dependencyProvider);
  }

  public static DatadogCrashReportingUseCase newInstance(FeatureFlagManager dependency) {
    return new DatadogCrashReportingUseCase(dependency);
  }

  @Override
  public DatadogCrashReportingUseCase get() {
    return newInstance(dependencyProvider.get());
  }
}
