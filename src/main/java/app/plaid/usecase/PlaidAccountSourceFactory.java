/*
 * Supplies a PlaidAccountSource. get() resolves the mock flag, Plaid account API, session store,
 * user info and ZensaRioFlags from their providers. provideInstance then passes them with the
 * module to createPlaidDataSource and refuses a null result. The constructor and create() only
 * store the module and providers, so no value is resolved until get(), and none is kept between
 * calls.
 */
package app.plaid.usecase;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import plaid.FeatureFlag;
import plaid.PlaidAccountSource;
import plaid.ZensaRioFlags;
import plaid.network.PlaidAccountApi;
import provider.UserInfoProvider;
import session2.SessionStore;

/**
 * Provides the Plaid account data source (mock or real, by the Plaid mock flag) through
 * PlaidUseCaseFactory.createPlaidDataSource.
 */
public final class PlaidAccountSourceFactory implements Factory<PlaidAccountSource> {
  private final PlaidUseCaseFactory module;

  private final Provider<FeatureFlag> mockFlagProvider;

  private final Provider<PlaidAccountApi> plaidApiProvider;

  private final Provider<SessionStore> sessionStoreProvider;

  private final Provider<UserInfoProvider> userInfoProvider;

  private final Provider<ZensaRioFlags> flagsProvider;

  public PlaidAccountSourceFactory(PlaidUseCaseFactory module, Provider<FeatureFlag> mockFlagProvider,
      Provider<PlaidAccountApi> plaidApiProvider, Provider<SessionStore> sessionStoreProvider,
      Provider<UserInfoProvider> userInfoProvider, Provider<ZensaRioFlags> flagsProvider) {
    this.module = module;
    this.mockFlagProvider = mockFlagProvider;
    this.plaidApiProvider = plaidApiProvider;
    this.sessionStoreProvider = sessionStoreProvider;
    this.userInfoProvider = userInfoProvider;
    this.flagsProvider = flagsProvider;
  }

  public static PlaidAccountSourceFactory create(PlaidUseCaseFactory module,
      Provider<FeatureFlag> mockFlagProvider, Provider<PlaidAccountApi> plaidApiProvider,
      Provider<SessionStore> sessionStoreProvider, Provider<UserInfoProvider> userInfoProvider,
      Provider<ZensaRioFlags> flagsProvider) {
    return new PlaidAccountSourceFactory(module, mockFlagProvider, plaidApiProvider,
        sessionStoreProvider, userInfoProvider, flagsProvider);
  }

  /**
   * Callable without a factory instance when the values are already resolved. The arguments reach
   * createPlaidDataSource in this same order: flag, API, session store, user info, flags.
   */
  public static PlaidAccountSource provideInstance(PlaidUseCaseFactory module, FeatureFlag mockFlag,
      PlaidAccountApi plaidApi, SessionStore sessionStore, UserInfoProvider userInfo,
      ZensaRioFlags flags) {
    // A null from the module method ends here in a NullPointerException rather than becoming a
    // null binding.
    return Preconditions.checkNotNullFromProvides(
        module.createPlaidDataSource(mockFlag, plaidApi, sessionStore, userInfo, flags));
  }

  @Override
  public PlaidAccountSource get() {
    // Every provider is queried on each call, so two get() calls can return sources built from
    // different instances of any unscoped dependency.
    return provideInstance(module, mockFlagProvider.get(), plaidApiProvider.get(),
        sessionStoreProvider.get(), userInfoProvider.get(), flagsProvider.get());
  }
}
