/*
 * The constructor only stores the API, session store and user info providers. All three are
 * resolved inside get(), in that order, and passed to newInstance, which forwards them unchanged
 * to DebitCardRemoteDataSourceImpl. Building the factory touches none of those dependencies, and
 * the data source gets whatever instances the providers return. create() is the static form of the
 * constructor, and newInstance serves callers that already hold the three objects.
 */
package debitcard.datasource;

import dagger.internal.Factory;
import debitcard.network.DebitCardApi;
import javax.inject.Provider;
import provider.UserInfoProvider;
import session2.SessionStore;

/**
 * Builds DebitCardRemoteDataSourceImpl; each get() makes a new one from freshly resolved providers.
 */
public final class DebitCardRemoteDataSourceImpl_Factory implements Factory<DebitCardRemoteDataSourceImpl> {
  private final Provider<DebitCardApi> debitCardApiProvider;

  private final Provider<SessionStore> sessionStoreProvider;

  private final Provider<UserInfoProvider> userInfoProviderProvider;

  public DebitCardRemoteDataSourceImpl_Factory(Provider<DebitCardApi> debitCardApiProvider, Provider<SessionStore> sessionStoreProvider, Provider<UserInfoProvider> userInfoProviderProvider) {
    this.debitCardApiProvider = debitCardApiProvider;
    this.sessionStoreProvider = sessionStoreProvider;
    this.userInfoProviderProvider = userInfoProviderProvider;
  }

  @Override
  public DebitCardRemoteDataSourceImpl get() {
    return newInstance(debitCardApiProvider.get(), sessionStoreProvider.get(), userInfoProviderProvider.get());
  }

  public static DebitCardRemoteDataSourceImpl_Factory create(Provider<DebitCardApi> debitCardApiProvider, Provider<SessionStore> sessionStoreProvider, Provider<UserInfoProvider> userInfoProviderProvider) {
    return new DebitCardRemoteDataSourceImpl_Factory(debitCardApiProvider, sessionStoreProvider, userInfoProviderProvider);
  }

  public static DebitCardRemoteDataSourceImpl newInstance(DebitCardApi debitCardApi, SessionStore sessionStore, UserInfoProvider userInfoProvider) {
    return new DebitCardRemoteDataSourceImpl(debitCardApi, sessionStore, userInfoProvider);
  }
}
