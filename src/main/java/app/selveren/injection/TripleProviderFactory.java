/*
 * Builds a RateType from a SelveRenApi, a TokenRepository and a UserInfoStore, each supplied by
 * its own Provider. create and the constructor only store the providers; nothing is resolved until
 * get is called.
 */
package app.selveren.injection;

import dagger.internal.Factory;
import app.injection2.UserInfoStore;
import app.oauth.TokenRepository;
import bank.api.SelveRenApi;

import javax.inject.Provider;

public final class TripleProviderFactory implements Factory<RateType> {
  private final Provider<SelveRenApi> selveRenApiProvider;

  private final Provider<TokenRepository> featureTokenManagerProvider;

  private final Provider<UserInfoStore> userPreferencesStoreProvider;

  public TripleProviderFactory(
      Provider<SelveRenApi> selveRenApiProvider,
      Provider<TokenRepository> featureTokenManagerProvider,
      Provider<UserInfoStore> userPreferencesStoreProvider) {
    this.selveRenApiProvider = selveRenApiProvider;
    this.featureTokenManagerProvider = featureTokenManagerProvider;
    this.userPreferencesStoreProvider = userPreferencesStoreProvider;
  }

  public static TripleProviderFactory create(
      Provider<SelveRenApi> selveRenApiProvider,
      Provider<TokenRepository> featureTokenManagerProvider,
      Provider<UserInfoStore> userPreferencesStoreProvider) {
    return new TripleProviderFactory(
        selveRenApiProvider, featureTokenManagerProvider, userPreferencesStoreProvider);
  }

  /**
   * Lets callers that already hold the three dependencies build a RateType without providers.
   */
  public static RateType newInstance(SelveRenApi selveRenApi, TokenRepository featureTokenManager,
      UserInfoStore userPreferencesStore) {
    return new RateType(selveRenApi, featureTokenManager, userPreferencesStore);
  }

  @Override
  public RateType get() {
    // Resolves all three providers on each call, in the API, token, preferences order of
    // RateType's constructor, and returns a new RateType every time.
    return newInstance(selveRenApiProvider.get(), featureTokenManagerProvider.get(), userPreferencesStoreProvider.get());
  }
}
