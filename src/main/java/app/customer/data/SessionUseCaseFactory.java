/*
 * Builds CustomerInfoRepository objects from three injected providers: a CustomerApi, a
 * SessionStore and a DispatcherProvider. get pulls one value from each provider on every call and
 * hands them to newInstance, so each call yields a new repository. create only wraps the
 * providers, and newInstance builds a repository from values the caller already holds.
 */
package app.customer.data;

import customer.api.CustomerApi;
import dagger.internal.Factory;
import dispatchers.DispatcherProvider;
import session2.SessionStore;

import javax.inject.Provider;

public final class SessionUseCaseFactory implements Factory<CustomerInfoRepository> {
  private final Provider<CustomerApi> sessionStoreProvider;

  private final Provider<SessionStore> configProvider;

  private final Provider<DispatcherProvider> preferencesProvider;

  public SessionUseCaseFactory(
      Provider<CustomerApi> sessionStoreProvider,
      Provider<SessionStore> configProvider,
      Provider<DispatcherProvider> preferencesProvider) {
    this.sessionStoreProvider = sessionStoreProvider;
    this.configProvider = configProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public CustomerInfoRepository get() {
    // Arguments follow the repository constructor's order: the CustomerApi first, then the
    // SessionStore, then the DispatcherProvider.
    return newInstance(sessionStoreProvider.get(), configProvider.get(), preferencesProvider.get());
  }

  public static SessionUseCaseFactory create(
      Provider<CustomerApi> sessionStoreProvider,
      Provider<SessionStore> configProvider,
      Provider<DispatcherProvider> preferencesProvider) {
    return new SessionUseCaseFactory(sessionStoreProvider, configProvider, preferencesProvider);
  }

  public static CustomerInfoRepository newInstance(
      CustomerApi sessionStore, SessionStore config, DispatcherProvider preferences) {
    return new CustomerInfoRepository(sessionStore, config, preferences);
  }
}
