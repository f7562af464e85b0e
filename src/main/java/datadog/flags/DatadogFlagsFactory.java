/*
 * Dagger factory that combines four switch use cases into one DatadogFlags. The four providers are
 * kept as given and resolved only inside get(), one call each, so building the factory does no
 * work. If those providers are unscoped, each get() can receive different use case objects;
 * create() is a static alias for the constructor.
 */
package datadog.flags;

import app.factory.DatadogCrashReportingUseCase;
import app.factory.DatadogEnabledUseCase;
import app.factory.DatadogFlags;
import app.factory.DatadogLoggingUseCase;
import app.factory.DatadogRumUseCase;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Makes a new DatadogFlags over the four switches on every get().
 */
public final class DatadogFlagsFactory implements Factory<DatadogFlags> {
  private final Provider<DatadogEnabledUseCase> enabledProvider;
  private final Provider<DatadogLoggingUseCase> loggingProvider;
  private final Provider<DatadogCrashReportingUseCase> crashReportingProvider;
  private final Provider<DatadogRumUseCase> rumProvider;

  public DatadogFlagsFactory(Provider<DatadogEnabledUseCase> enabledProvider, Provider<DatadogLoggingUseCase> loggingProvider,
      Provider<DatadogCrashReportingUseCase> crashReportingProvider, Provider<DatadogRumUseCase> rumProvider) {
    this.enabledProvider = enabledProvider;
    this.loggingProvider = loggingProvider;
    this.crashReportingProvider = crashReportingProvider;
    this.rumProvider = rumProvider;
  }

  @Override
  public DatadogFlags get() {
    // Providers are resolved in the order enabled, logging, crash reporting, RUM, which is also
    // the order of the DatadogFlags arguments.
    return new DatadogFlags(enabledProvider.get(), loggingProvider.get(), crashReportingProvider.get(), rumProvider.get());
  }

  public static DatadogFlagsFactory create(Provider<DatadogEnabledUseCase> enabledProvider,
      Provider<DatadogLoggingUseCase> loggingProvider, Provider<DatadogCrashReportingUseCase> crashReportingProvider,
      Provider<DatadogRumUseCase> rumProvider) {
    return new DatadogFlagsFactory(enabledProvider, loggingProvider, crashReportingProvider, rumProvider);
  }
}
