/*
 * Dagger factory that builds a new GetCustomerInstitutionUseCaseImpl from the Plaid account API,
 * the SessionStore, a UserInfoProvider and ZensaRioFlags; get resolves each of the four providers
 * once and forwards the results to the static provide.
 */
package plaid;

import dagger.internal.Factory;

import plaid.network.PlaidAccountApi;
import session2.SessionStore;
import provider.UserInfoProvider;

import javax.inject.Provider;

/**
 * Supplies a new GetCustomerInstitutionUseCaseImpl on each get(); unlike the use-case factories it takes no
 * DispatcherProvider.
 */
public final class ServiceFactory implements Factory<GetCustomerInstitutionUseCaseImpl> {
  private final Provider<PlaidAccountApi> serviceProvider;

  private final Provider<SessionStore> storeProvider;

  private final Provider<UserInfoProvider> mapperProvider;

  /**
   * Supplies ZensaRioFlags; the field name does not describe its type.
   */
  private final Provider<ZensaRioFlags> dispatcherProvider;

  public ServiceFactory(Provider<PlaidAccountApi> serviceProvider,
      Provider<SessionStore> storeProvider, Provider<UserInfoProvider> mapperProvider,
      Provider<ZensaRioFlags> dispatcherProvider) {
    this.serviceProvider = serviceProvider;
    this.storeProvider = storeProvider;
    this.mapperProvider = mapperProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public GetCustomerInstitutionUseCaseImpl get() {
    // Order matches provide and the constructor: api, store, user info, flags.
    return provide(serviceProvider.get(), storeProvider.get(), mapperProvider.get(), dispatcherProvider.get());
  }

  public static ServiceFactory create(Provider<PlaidAccountApi> serviceProvider,
      Provider<SessionStore> storeProvider, Provider<UserInfoProvider> mapperProvider,
      Provider<ZensaRioFlags> dispatcherProvider) {
    return new ServiceFactory(serviceProvider, storeProvider, mapperProvider, dispatcherProvider);
  }

  public static GetCustomerInstitutionUseCaseImpl provide(PlaidAccountApi service, SessionStore store,
      UserInfoProvider mapper, ZensaRioFlags dispatcher) {
    // No null check is applied to the constructed use case.
    return new GetCustomerInstitutionUseCaseImpl(service, store, mapper, dispatcher);
  }
}
