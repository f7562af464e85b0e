/*
 * Dagger factory that builds a new GetPlaidRelinkingTokenUseCase on each get from the Plaid
 * account API, a DispatcherProvider, the SessionStore, a UserInfoProvider and ZensaRioFlags.
 * create and the constructor are equivalent; get resolves all five providers and forwards them to
 * provide, which calls the use-case constructor directly without a null check.
 */
package plaid;

import dagger.internal.Factory;

import dispatchers.DispatcherProvider;
import plaid.network.PlaidAccountApi;
import session2.SessionStore;
import provider.UserInfoProvider;

import javax.inject.Provider;

public final class RepositoryFactory implements Factory<GetPlaidRelinkingTokenUseCase> {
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

  public RepositoryFactory(Provider<PlaidAccountApi> serviceProvider,
      Provider<DispatcherProvider> tokenProvider, Provider<SessionStore> storeProvider,
      Provider<UserInfoProvider> mapperProvider, Provider<ZensaRioFlags> dispatcherProvider) {
    this.serviceProvider = serviceProvider;
    this.tokenProvider = tokenProvider;
    this.storeProvider = storeProvider;
    this.mapperProvider = mapperProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public GetPlaidRelinkingTokenUseCase get() {
    // Arguments must stay in provide's order: api, DispatcherProvider, store, user info, flags.
    return provide(serviceProvider.get(), tokenProvider.get(), storeProvider.get(), mapperProvider.get(), dispatcherProvider.get());
  }

  public static RepositoryFactory create(Provider<PlaidAccountApi> serviceProvider,
      Provider<DispatcherProvider> tokenProvider, Provider<SessionStore> storeProvider,
      Provider<UserInfoProvider> mapperProvider, Provider<ZensaRioFlags> dispatcherProvider) {
    return new RepositoryFactory(serviceProvider, tokenProvider, storeProvider, mapperProvider, dispatcherProvider);
  }

  public static GetPlaidRelinkingTokenUseCase provide(PlaidAccountApi service,
      DispatcherProvider token, SessionStore store, UserInfoProvider mapper,
      ZensaRioFlags dispatcher) {
    return new GetPlaidRelinkingTokenUseCase(service, token, store, mapper, dispatcher);
  }
}
