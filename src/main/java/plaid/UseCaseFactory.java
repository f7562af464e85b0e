/*
 * Dagger factory for CreatePlaidAccessTokenUseCase: the constructor or create stores five
 * providers, and get resolves each once and forwards the results to the static provide, which
 * calls the use-case constructor. Nothing is cached between calls, so each get yields a distinct
 * use case built from whatever the providers return at that moment.
 */
package plaid;

import dagger.internal.Factory;

import dispatchers.DispatcherProvider;
import plaid.network.PlaidAccountApi;
import session2.SessionStore;
import provider.UserInfoProvider;

import javax.inject.Provider;

/**
 * Supplies a new CreatePlaidAccessTokenUseCase on each get(), with the same five dependencies as the other plaid
 * use-case factories.
 */
public final class UseCaseFactory implements Factory<CreatePlaidAccessTokenUseCase> {
  private final Provider<PlaidAccountApi> serviceProvider;

  /**
   * Supplies the DispatcherProvider, despite its name.
   */
  private final Provider<DispatcherProvider> tokenProvider;

  private final Provider<SessionStore> storeProvider;

  private final Provider<UserInfoProvider> mapperProvider;

  /**
   * Supplies ZensaRioFlags, not a dispatcher.
   */
  private final Provider<ZensaRioFlags> dispatcherProvider;

  public UseCaseFactory(Provider<PlaidAccountApi> serviceProvider,
      Provider<DispatcherProvider> tokenProvider, Provider<SessionStore> storeProvider,
      Provider<UserInfoProvider> mapperProvider, Provider<ZensaRioFlags> dispatcherProvider) {
    this.serviceProvider = serviceProvider;
    this.tokenProvider = tokenProvider;
    this.storeProvider = storeProvider;
    this.mapperProvider = mapperProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public CreatePlaidAccessTokenUseCase get() {
    // Argument order here must match provide's signature.
    return provide(serviceProvider.get(), tokenProvider.get(), storeProvider.get(), mapperProvider.get(), dispatcherProvider.get());
  }

  public static UseCaseFactory create(Provider<PlaidAccountApi> serviceProvider,
      Provider<DispatcherProvider> tokenProvider, Provider<SessionStore> storeProvider,
      Provider<UserInfoProvider> mapperProvider, Provider<ZensaRioFlags> dispatcherProvider) {
    return new UseCaseFactory(serviceProvider, tokenProvider, storeProvider, mapperProvider, dispatcherProvider);
  }

  /**
   * Constructor order must stay aligned with CreatePlaidAccessTokenUseCase: api, dispatcher source, store, user
   * info, hub flags.
   */
  public static CreatePlaidAccessTokenUseCase provide(PlaidAccountApi service, DispatcherProvider token,
      SessionStore store, UserInfoProvider mapper, ZensaRioFlags dispatcher) {
    return new CreatePlaidAccessTokenUseCase(service, token, store, mapper, dispatcher);
  }
}
