/*
 * Builds DatadogFlags from four use cases. get() pulls one instance from each provider, in the
 * order enabled, logging, crash reporting and RUM, and passes them to the static newInstance,
 * which calls the DatadogFlags constructor in that same order. No result is kept, so every get()
 * produces a new DatadogFlags. newInstance also serves callers that already hold all four use
 * cases.
 */
package app.factory;

import javax.inject.Provider;

public final class AggregateFactory implements dagger.internal.Factory<DatadogFlags> {
  private final Provider<DatadogEnabledUseCase> repositoryProvider;

  private final Provider<DatadogLoggingUseCase> clientProvider;

  private final Provider<DatadogCrashReportingUseCase> sessionProvider;

  private final Provider<DatadogRumUseCase> storeProvider;

  public AggregateFactory(
      Provider<DatadogEnabledUseCase> repositoryProvider,
      Provider<DatadogLoggingUseCase> clientProvider,
      Provider<DatadogCrashReportingUseCase> sessionProvider,
      Provider<DatadogRumUseCase> storeProvider) {
    this.repositoryProvider = repositoryProvider;
    this.clientProvider = clientProvider;
    this.sessionProvider = sessionProvider;
    this.storeProvider = storeProvider;
  }

  public static AggregateFactory create(
      Provider<DatadogEnabledUseCase> repositoryProvider,
      Provider<DatadogLoggingUseCase> clientProvider,
      Provider<DatadogCrashReportingUseCase> sessionProvider,
      Provider<DatadogRumUseCase> storeProvider) {
    return new AggregateFactory(repositoryProvider, clientProvider, sessionProvider, storeProvider);
  }

  public static DatadogFlags newInstance(DatadogEnabledUseCase repository,
      DatadogLoggingUseCase client, DatadogCrashReportingUseCase session,
      DatadogRumUseCase store) {
    return new DatadogFlags(repository, client, session, store);
  }

  @Override
  public DatadogFlags get() {
    // The argument order must match the constructor: the repository, client, session and store
    // slots carry the enabled, logging, crash-reporting and RUM use cases.
    return newInstance(repositoryProvider.get(), clientProvider.get(), sessionProvider.get(), storeProvider.get());
  }
}
