/*
 * Dagger factory producing the ReviewView. get resolves the actions, the account update interactor
 * and the error parser from their providers, then provideNavigator passes them to
 * NavigatorHolder.createNavigator, which wraps them in a new ZelleInitiatePresenter. A null result
 * is rejected by checkNotNullFromProvides.
 */
package app.di.providers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.content.AccountUpdateInteractor;
import app.transfer2.ReviewView;
import app.zelle.core.ZelleErrorParser;

import javax.inject.Provider;

public final class NavigatorFactory implements Factory<ReviewView> {
  private final NavigationModule.NavigatorHolder module;

  private final Provider<ReviewView.ReviewViewActions> navigatorBuilderProvider;

  private final Provider<AccountUpdateInteractor> routerProvider;

  private final Provider<ZelleErrorParser> metadataProvider;

  /**
   * Only stores the module and providers; nothing is resolved until get.
   */
  public NavigatorFactory(
      NavigationModule.NavigatorHolder module,
      Provider<ReviewView.ReviewViewActions> navigatorBuilderProvider,
      Provider<AccountUpdateInteractor> routerProvider,
      Provider<ZelleErrorParser> metadataProvider) {
    this.module = module;
    this.navigatorBuilderProvider = navigatorBuilderProvider;
    this.routerProvider = routerProvider;
    this.metadataProvider = metadataProvider;
  }

  public static NavigatorFactory create(
      NavigationModule.NavigatorHolder module,
      Provider<ReviewView.ReviewViewActions> navigatorBuilderProvider,
      Provider<AccountUpdateInteractor> routerProvider,
      Provider<ZelleErrorParser> metadataProvider) {
    return new NavigatorFactory(module, navigatorBuilderProvider, routerProvider, metadataProvider);
  }

  public static ReviewView provideNavigator(
      NavigationModule.NavigatorHolder instance,
      ReviewView.ReviewViewActions reviewAction,
      AccountUpdateInteractor controller,
      ZelleErrorParser metadata) {
    return Preconditions.checkNotNullFromProvides(instance.createNavigator(reviewAction, controller, metadata));
  }

  @Override
  public ReviewView get() {
    // The providers are queried on every call in argument order, and createNavigator always
    // constructs a fresh presenter, so two get calls never share a ReviewView.
    return provideNavigator(module, navigatorBuilderProvider.get(), routerProvider.get(), metadataProvider.get());
  }
}
