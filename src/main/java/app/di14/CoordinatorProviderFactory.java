/*
 * Builds the TokenRepository that ApiComponent injects into a KeepAliveManager as its session
 * repository. It combines five inputs: a TokenCache, the OAuthApi, SecurePreferences, the
 * SessionStore and a DispatcherProvider. These are passed in that order to the network module's
 * provider method, and a null result is rejected with an exception. get() resolves all five
 * providers on every call, so repeat calls ask the module again.
 */
package app.di14;

import app.oauth.OAuthApi;
import app.oauth.TokenCache;
import app.oauth.TokenRepository;
import com.dralevan.MobileBanking.utilities.SecurePreferences;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dispatchers.DispatcherProvider;
import javax.inject.Provider;
import session2.SessionStore;

public final class CoordinatorProviderFactory implements Factory<TokenRepository> {
  private final Provider<TokenCache> interactorProvider;

  private final Provider<OAuthApi> apiProvider;

  private final Provider<SecurePreferences> utilitiesProvider;

  private final Provider<SessionStore> dataProvider;

  private final Provider<DispatcherProvider> cacheProvider;

  public CoordinatorProviderFactory(Provider<TokenCache> interactorProvider,
                                    Provider<OAuthApi> apiProvider,
                                    Provider<SecurePreferences> utilitiesProvider,
                                    Provider<SessionStore> dataProvider,
                                    Provider<DispatcherProvider> cacheProvider) {
    this.interactorProvider = interactorProvider;
    this.apiProvider = apiProvider;
    this.utilitiesProvider = utilitiesProvider;
    this.dataProvider = dataProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public TokenRepository get() {
    // The providers are read in field order; if any of them throws, the module is never called.
    return provideCoordinator(interactorProvider.get(), apiProvider.get(), utilitiesProvider.get(), dataProvider.get(), cacheProvider.get());
  }

  public static CoordinatorProviderFactory create(Provider<TokenCache> interactorProvider,
                                                  Provider<OAuthApi> apiProvider,
                                                  Provider<SecurePreferences> utilitiesProvider,
                                                  Provider<SessionStore> dataProvider,
                                                  Provider<DispatcherProvider> cacheProvider) {
    return new CoordinatorProviderFactory(interactorProvider, apiProvider, utilitiesProvider, dataProvider, cacheProvider);
  }

  /**
   * Argument positions, not names, decide what each value is: TokenCache, OAuthApi,
   * SecurePreferences, SessionStore, then DispatcherProvider. This is the same order in which
   * ApiComponent.createCoordinator passes them.
   */
  public static TokenRepository provideCoordinator(TokenCache interactor, OAuthApi api,
      SecurePreferences utilities, SessionStore data, DispatcherProvider cache) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideTokenRepository(interactor, api, utilities, data, cache));
  }
}
