/*
 * Dagger factory for UpdatePlaidAccessTokenUseCase despite its class name: get resolves the Plaid
 * account API, a DispatcherProvider, the SessionStore, a UserInfoProvider and ZensaRioFlags and
 * passes them to the static provide, which calls the constructor. Each get returns a new use case;
 * whether its arguments are shared depends on the providers.
 */
package plaid;

import dagger.internal.Factory;

import dispatchers.DispatcherProvider;
import plaid.network.PlaidAccountApi;
import session2.SessionStore;
import provider.UserInfoProvider;

import javax.inject.Provider;

public final class ViewModelFactory implements Factory<UpdatePlaidAccessTokenUseCase> {
  private final Provider<PlaidAccountApi> serviceProvider;

  /**
   * Supplies the DispatcherProvider, passed second.
   */
  private final Provider<DispatcherProvider> tokenProvider;

  private final Provider<SessionStore> storeProvider;

  private final Provider<UserInfoProvider> mapperProvider;

  /**
   * Supplies ZensaRioFlags, passed last, despite the name.
   */
  private final Provider<ZensaRioFlags> dispatcherProvider;

  public ViewModelFactory(Provider<PlaidAccountApi> serviceProvider,
      Provider<DispatcherProvider> tokenProvider, Provider<SessionStore> storeProvider,
      Provider<UserInfoProvider> mapperProvider, Provider<ZensaRioFlags> dispatcherProvider) {
    this.serviceProvider = serviceProvider;
    this.tokenProvider = tokenProvider;
    this.storeProvider = storeProvider;
    this.mapperProvider = mapperProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public UpdatePlaidAccessTokenUseCase get() {
    // Order must match provide: api, DispatcherProvider, store, user info, flags.
    return provide(serviceProvider.get(), tokenProvider.get(), storeProvider.get(), mapperProvider.get(), dispatcherProvider.get());
  }

  public static ViewModelFactory create(Provider<PlaidAccountApi> serviceProvider,
      Provider<DispatcherProvider> tokenProvider, Provider<SessionStore> storeProvider,
      Provider<UserInfoProvider> mapperProvider, Provider<ZensaRioFlags> dispatcherProvider) {
    return new ViewModelFactory(serviceProvider, tokenProvider, storeProvider, mapperProvider, dispatcherProvider);
  }

  public static UpdatePlaidAccessTokenUseCase provide(PlaidAccountApi service,
      DispatcherProvider token, SessionStore store, UserInfoProvider mapper,
      ZensaRioFlags dispatcher) {
    return new UpdatePlaidAccessTokenUseCase(service, token, store, mapper, dispatcher);
  }
}
