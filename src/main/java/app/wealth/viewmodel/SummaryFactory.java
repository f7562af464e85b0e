/*
 * Dagger factory for WebviewViewModel, built from the Resources, WealthCache and SessionRepository
 * providers. get resolves all three on each call and passes them to newInstance, which forwards
 * them to the constructor in that order, so each call yields a new view model.
 */
package app.wealth.viewmodel;

import dagger.internal.Factory;

import android.content.res.Resources;

import app.wealth.cache.WealthCache;

import javax.inject.Provider;

public final class SummaryFactory implements Factory<WebviewViewModel> {
  private final Provider<Resources> resourcesProvider;

  private final Provider<WealthCache> formatterProvider;

  /**
   * Supplies the SessionRepository, the third and last constructor argument.
   */
  private final Provider<SessionRepository> sessionRepositoryProvider;

  public SummaryFactory(Provider<Resources> resourcesProvider,
      Provider<WealthCache> formatterProvider,
      Provider<SessionRepository> sessionRepositoryProvider) {
    this.resourcesProvider = resourcesProvider;
    this.formatterProvider = formatterProvider;
    this.sessionRepositoryProvider = sessionRepositoryProvider;
  }

  public static SummaryFactory create(Provider<Resources> resourcesProvider,
      Provider<WealthCache> formatterProvider,
      Provider<SessionRepository> sessionRepositoryProvider) {
    return new SummaryFactory(resourcesProvider, formatterProvider, sessionRepositoryProvider);
  }

  public static WebviewViewModel newInstance(Resources resources, WealthCache formatter,
      SessionRepository sessionRepository) {
    return new WebviewViewModel(resources, formatter, sessionRepository);
  }

  @Override
  public WebviewViewModel get() {
    // No instance is kept between calls, and the three providers are read again each time.
    return newInstance(resourcesProvider.get(), formatterProvider.get(), sessionRepositoryProvider.get());
  }
}
