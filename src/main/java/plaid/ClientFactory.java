/*
 * Dagger factory that builds a new PlaidSummaryRepository on each get from a PlaidAccountApi, a
 * SessionStore, a UserInfoProvider and a ZensaRioFlags, resolving each provider once per call and
 * passing the results straight to the constructor.
 */
package plaid;

import dagger.internal.Factory;

import plaid.network.PlaidAccountApi;
import session2.SessionStore;
import provider.UserInfoProvider;

import javax.inject.Provider;

public final class ClientFactory implements Factory<PlaidSummaryRepository> {
  private final Provider<PlaidAccountApi> serviceProvider;

  private final Provider<SessionStore> storeProvider;

  /**
   * Supplies the UserInfoProvider despite the field name.
   */
  private final Provider<UserInfoProvider> mapperProvider;

  /**
   * Holds ZensaRioFlags, not a dispatcher; the same flags type feeds the other plaid use-case
   * factories.
   */
  private final Provider<ZensaRioFlags> dispatcherProvider;

  public ClientFactory(Provider<PlaidAccountApi> serviceProvider,
      Provider<SessionStore> storeProvider, Provider<UserInfoProvider> mapperProvider,
      Provider<ZensaRioFlags> dispatcherProvider) {
    this.serviceProvider = serviceProvider;
    this.storeProvider = storeProvider;
    this.mapperProvider = mapperProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public PlaidSummaryRepository get() {
    // Argument order must follow provide and the repository constructor: api, store, user info,
    // flags.
    return provide(serviceProvider.get(), storeProvider.get(), mapperProvider.get(), dispatcherProvider.get());
  }

  public static ClientFactory create(Provider<PlaidAccountApi> serviceProvider,
      Provider<SessionStore> storeProvider, Provider<UserInfoProvider> mapperProvider,
      Provider<ZensaRioFlags> dispatcherProvider) {
    return new ClientFactory(serviceProvider, storeProvider, mapperProvider, dispatcherProvider);
  }

  public static PlaidSummaryRepository provide(PlaidAccountApi service, SessionStore store,
      UserInfoProvider mapper, ZensaRioFlags dispatcher) {
    return new PlaidSummaryRepository(service, store, mapper, dispatcher);
  }
}
