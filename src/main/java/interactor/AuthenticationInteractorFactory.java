/*
 * A dagger Factory that builds a new AuthenticationInteractorImpl on each get(), reading the
 * WealthApi from its provider at that moment. The static create() wraps a provider in a factory,
 * and newInstance() builds the interactor straight from an API already in hand.
 */
package interactor;

import app.wealth.WealthApi;
import app.wealth.interactor.AuthenticationInteractorImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new AuthenticationInteractorImpl over the wealth API on every get().
 */
public final class AuthenticationInteractorFactory implements Factory<AuthenticationInteractorImpl> {
  private final Provider<WealthApi> wealthApiProvider;

  public AuthenticationInteractorFactory(Provider<WealthApi> wealthApiProvider) {
    this.wealthApiProvider = wealthApiProvider;
  }

  @Override
  public AuthenticationInteractorImpl get() {
    // The provider is read on every call, so which WealthApi instance is used depends on the
    // provider's own scoping.
    return newInstance(wealthApiProvider.get());
  }

  public static AuthenticationInteractorFactory create(Provider<WealthApi> wealthApiProvider) {
    return new AuthenticationInteractorFactory(wealthApiProvider);
  }

  public static AuthenticationInteractorImpl newInstance(WealthApi wealthApi) {
    return new AuthenticationInteractorImpl(wealthApi);
  }
}
