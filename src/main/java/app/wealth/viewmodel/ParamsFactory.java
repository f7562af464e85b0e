/*
 * Dagger factory for AuthenticationProviderImpl, built from the WealthCache and
 * AuthenticationInteractor providers. get resolves both on every call and passes them to
 * newInstance in that order.
 */
package app.wealth.viewmodel;

import dagger.internal.Factory;

import app.wealth.cache.WealthCache;
import app.wealth.interactor.AuthenticationInteractor;

import javax.inject.Provider;

public final class ParamsFactory implements Factory<AuthenticationProviderImpl> {
  /**
   * Supplies the WealthCache, passed first.
   */
  private final Provider<WealthCache> formatterProvider;

  /**
   * Supplies the AuthenticationInteractor, the second constructor argument.
   */
  private final Provider<AuthenticationInteractor> mapperProvider;

  public ParamsFactory(Provider<WealthCache> formatterProvider,
      Provider<AuthenticationInteractor> mapperProvider) {
    this.formatterProvider = formatterProvider;
    this.mapperProvider = mapperProvider;
  }

  public static ParamsFactory create(Provider<WealthCache> formatterProvider,
      Provider<AuthenticationInteractor> mapperProvider) {
    return new ParamsFactory(formatterProvider, mapperProvider);
  }

  public static AuthenticationProviderImpl newInstance(WealthCache formatter,
      AuthenticationInteractor mapper) {
    return new AuthenticationProviderImpl(formatter, mapper);
  }

  @Override
  public AuthenticationProviderImpl get() {
    // Each call resolves both providers and constructs a new AuthenticationProviderImpl.
    return newInstance(formatterProvider.get(), mapperProvider.get());
  }
}
