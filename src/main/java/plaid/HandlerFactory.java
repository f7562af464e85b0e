/*
 * Dagger factory that builds GetPlaidLinkTokenUseCase from the Plaid account API, a
 * DispatcherProvider, the SessionStore, a UserInfoProvider and ZensaRioFlags; create wraps five
 * providers, and get resolves them and forwards to the static provide. It has the same shape as
 * RepositoryFactory, UseCaseFactory and ViewModelFactory, which differ only in the use case they
 * construct.
 */
package plaid;

import dagger.internal.Factory;

import dispatchers.DispatcherProvider;
import plaid.network.PlaidAccountApi;
import session2.SessionStore;
import provider.UserInfoProvider;

import javax.inject.Provider;

/**
 * Supplies a new GetPlaidLinkTokenUseCase on each get(), resolving all five providers every time.
 */
public final class HandlerFactory implements Factory<GetPlaidLinkTokenUseCase> {
  private final Provider<PlaidAccountApi> serviceProvider;

  /**
   * Supplies the DispatcherProvider; field names here do not match their types, so go by the
   * generic type when rewiring.
   */
  private final Provider<DispatcherProvider> tokenProvider;

  private final Provider<SessionStore> storeProvider;

  private final Provider<UserInfoProvider> mapperProvider;

  /**
   * Supplies ZensaRioFlags, the last constructor argument.
   */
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
  public GetPlaidLinkTokenUseCase get() {
    return provide(serviceProvider.get(), tokenProvider.get(), storeProvider.get(), mapperProvider.get(), dispatcherProvider.get());
  }

  public static HandlerFactory create(Provider<PlaidAccountApi> serviceProvider,
      Provider<DispatcherProvider> tokenProvider, Provider<SessionStore> storeProvider,
      Provider<UserInfoProvider> mapperProvider, Provider<ZensaRioFlags> dispatcherProvider) {
    return new HandlerFactory(serviceProvider, tokenProvider, storeProvider, mapperProvider, dispatcherProvider);
  }

  /**
   * Order matches the GetPlaidLinkTokenUseCase constructor: api, dispatcher source, store, user info, hub
   * flags.
   */
  public static GetPlaidLinkTokenUseCase provide(PlaidAccountApi service, DispatcherProvider token,
      SessionStore store, UserInfoProvider mapper, ZensaRioFlags dispatcher) {
    return new GetPlaidLinkTokenUseCase(service, token, store, mapper, dispatcher);
  }
}
