/*
 * Builds InstitutionDetailViewModel instances by joining a caller-supplied Institution with a
 * repository and a result handler taken from injected providers. createPresenter reads both
 * providers on every call, so whether those dependencies are shared or new depends on how the
 * providers are scoped. The constructor and create only store the providers.
 */
package app.presenter;

import app.plaid.link.ActivityResultHandler;
import banking.accounts.Institution;
import institution.InstitutionDetailRepository;

import javax.inject.Provider;

public final class PresenterFactory {
  private final Provider<InstitutionDetailRepository> presenterProvider;

  private final Provider<ActivityResultHandler> dependencyProvider;

  public PresenterFactory(
      Provider<InstitutionDetailRepository> presenterProvider,
      Provider<ActivityResultHandler> dependencyProvider) {
    this.presenterProvider = presenterProvider;
    this.dependencyProvider = dependencyProvider;
  }

  public static PresenterFactory create(
      Provider<InstitutionDetailRepository> presenterProvider,
      Provider<ActivityResultHandler> dependencyProvider) {
    return new PresenterFactory(presenterProvider, dependencyProvider);
  }

  /**
   * Static path that bypasses the providers; createPresenter uses it, and it can be called
   * directly when the dependencies are already at hand.
   */
  public static InstitutionDetailViewModel newInstance(
      Institution institution,
      InstitutionDetailRepository presenter,
      ActivityResultHandler dependency) {
    return new InstitutionDetailViewModel(institution, presenter, dependency);
  }

  public InstitutionDetailViewModel createPresenter(Institution institution) {
    return newInstance(institution, presenterProvider.get(), dependencyProvider.get());
  }
}
