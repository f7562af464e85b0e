/*
 * Dagger factory for DatadogController that calls its constructor directly with a DatadogFlags, an
 * ApplicationCoroutineScopeProvider and a dispatchers.DispatcherProvider, each resolved from its
 * provider on every get.
 */
package datadog;

import dagger.internal.Factory;

import app.scope.ApplicationCoroutineScopeProvider;
import app.factory.DatadogFlags;

import javax.inject.Provider;

public final class ModelFactory implements Factory<DatadogController> {
  private final Provider<DatadogFlags> sourceProvider;

  private final Provider<ApplicationCoroutineScopeProvider> mapperProvider;

  /**
   * Written fully qualified because the DispatcherProvider type is not imported in this file.
   */
  private final Provider<dispatchers.DispatcherProvider> tokenProvider;

  public ModelFactory(Provider<DatadogFlags> sourceProvider,
      Provider<ApplicationCoroutineScopeProvider> mapperProvider, Provider<dispatchers.DispatcherProvider> tokenProvider) {
    this.sourceProvider = sourceProvider;
    this.mapperProvider = mapperProvider;
    this.tokenProvider = tokenProvider;
  }

  @Override
  public DatadogController get() {
    return provide(sourceProvider.get(), mapperProvider.get(), tokenProvider.get());
  }

  public static ModelFactory create(Provider<DatadogFlags> sourceProvider,
      Provider<ApplicationCoroutineScopeProvider> mapperProvider, Provider<dispatchers.DispatcherProvider> tokenProvider) {
    return new ModelFactory(sourceProvider, mapperProvider, tokenProvider);
  }

  public static DatadogController provide(DatadogFlags source, ApplicationCoroutineScopeProvider mapper,
      dispatchers.DispatcherProvider token) {
    // Unlike the module-backed factories there is no null check; the constructor's result is
    // returned as is.
    return new DatadogController(source, mapper, token);
  }
}
