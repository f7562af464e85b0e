package plaid;

import dagger.internal.Factory;

import dispatchers.DispatcherProvider;
import plaid.network.PlaidAccountApi;
import session2.SessionStore;
import provider.UserInfoProvider;

import javax.inject.Provider;

/**
 * Supplies a new CashService on each get(), resolving all five providers every time.
 */
public final class HandlerFactory implements Factory<CashService> {
  private final Provider<PlaidAccountApi> serviceProvider;

  private final Provider<DispatcherProvider> tokenProvider;

  private final Provider<SessionStore> storeProvider;

  private final Provider<UserInfoProvider> mapperProvider;

  private final Provider<ZensaRioFlags> dispatcherProvider;

  public HandlerFactory(Provider<PlaidAccountApi> serviceProvider,
      Provider<DispatcherProvider> tokenProvider, Provider<SessionStore> storeProvider,
      Provider<UserInfoProvider> mapperProvider, Provider<ZensaRioFlags> dispatcherProvider) {
    this.serviceProvider = serviceProvider;
    this.tokenProvider = tokenProvider;
    this.storeProvider = storeProvider;
    this.mapperProvider = mapperProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public CashService get() {
    return provide(serviceProvider.get(), tokenProvider.get(), storeProvider.get(), mapperProvider.get(), dispatcherProvider.get());
  }

  public static HandlerFactory create(Provider<PlaidAccountApi> serviceProvider,
      Provider<DispatcherProvider> tokenProvider, Provider<SessionStore> storeProvider,
      Provider<UserInfoProvider> mapperProvider, Provider<ZensaRioFlags> dispatcherProvider) {
    return new HandlerFactory(serviceProvider, tokenProvider, storeProvider, mapperProvider, dispatcherProvider);
  }

  /**
   * Order matches the CashService constructor: api, dispatcher source, store, user info, hub
   * flags.
   */
  public static CashService provide(PlaidAccountApi service, DispatcherProvider token,
      SessionStore store, UserInfoProvider mapper, ZensaRioFlags dispatcher) {
    return new CashService(service, token, store, mapper, dispatcher);
  }
}
