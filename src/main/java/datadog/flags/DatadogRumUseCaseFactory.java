/*
 * get() pulls one FeatureFlagManager from its provider per call and passes it to newInstance,
 * which builds the RUM use case around it. Nothing is cached, so two calls to get() give two use
 * cases; create() only calls the constructor.
 */
package datadog.flags;

import app.factory.DatadogRumUseCase;
import dagger.internal.Factory;
import featureflags2.FeatureFlagManager;
import javax.inject.Provider;

/**
 * Makes a new DatadogRumUseCase over the feature flag manager on every get().
 */
public final class DatadogRumUseCaseFactory implements Factory<DatadogRumUseCase> {
  private final Provider<FeatureFlagManager> flagManagerProvider;

  public DatadogRumUseCaseFactory(Provider<FeatureFlagManager> flagManagerProvider) {
    this.flagManagerProvider = flagManagerProvider;
  }

  @Override
  public DatadogRumUseCase get() {
    return newInstance(flagManagerProvider.get());
  }

  public static DatadogRumUseCaseFactory create(Provider<FeatureFlagManager> flagManagerProvider) {
    return new DatadogRumUseCaseFactory(flagManagerProvider);
  }

  public static DatadogRumUseCase newInstance(FeatureFlagManager flagManager) {
    return new DatadogRumUseCase(flagManager);
  }
}
