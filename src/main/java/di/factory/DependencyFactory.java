/*
 * Creates AccountSummaryViewModel objects for Dagger from six providers. The constructor, or the
 * static create, only stores the providers. get() asks each provider for a value and hands all
 * six, in a fixed order, to newInstance, which calls the view-model constructor, so every get()
 * builds a new view model.
 */
package di.factory;

import dagger.internal.Factory;

import android.content.res.Resources;

import app.adobe.AdobeBannerInteractor;
import app.selveren.injection.TakeActionDateFlag;
import app.selveren.injection.IsSelveRenPhase3EnabledUseCase;
import app.tracking2.AnalyticsTracker;
import app.user.CoreBankSettings;

public final class DependencyFactory implements Factory<AccountSummaryViewModel> {

  /**
   * Each provider is tied to its type by position, not by its field name: this one supplies
   * IsSelveRenPhase3EnabledUseCase, and the rest follow the constructor parameter order.
   */
  private final javax.inject.Provider<IsSelveRenPhase3EnabledUseCase> accountsProvider;
  private final javax.inject.Provider<TakeActionDateFlag> sessionProvider;
  private final javax.inject.Provider<AdobeBannerInteractor> configProvider;
  private final javax.inject.Provider<CoreBankSettings> networkProvider;
  private final javax.inject.Provider<Resources> resourcesProvider;
  private final javax.inject.Provider<AnalyticsTracker> repositoryProvider;

  public DependencyFactory(
          javax.inject.Provider<IsSelveRenPhase3EnabledUseCase> account,
          javax.inject.Provider<TakeActionDateFlag> sessionProvider,
          javax.inject.Provider<AdobeBannerInteractor> bannerProvider,
          javax.inject.Provider<CoreBankSettings> settings,
          javax.inject.Provider<Resources> resources,
          javax.inject.Provider<AnalyticsTracker> tracker) {
    this.accountsProvider = account;
    this.sessionProvider = sessionProvider;
    this.configProvider = bannerProvider;
    this.networkProvider = settings;
    this.resourcesProvider = resources;
    this.repositoryProvider = tracker;
  }

  public static DependencyFactory create(
      javax.inject.Provider<IsSelveRenPhase3EnabledUseCase> account,
      javax.inject.Provider<TakeActionDateFlag> sessionProvider,
      javax.inject.Provider<AdobeBannerInteractor> bannerProvider,
      javax.inject.Provider<CoreBankSettings> settings,
      javax.inject.Provider<Resources> resources,
      javax.inject.Provider<AnalyticsTracker> tracker) {
    return new DependencyFactory(account, sessionProvider, bannerProvider, settings, resources, tracker);
  }

  /**
   * Takes ready values instead of providers, so a caller that already holds the six dependencies
   * can build the view model directly; the argument order must match the AccountSummaryViewModel
   * constructor.
   */
  public static AccountSummaryViewModel newInstance(
          IsSelveRenPhase3EnabledUseCase account, TakeActionDateFlag session,
          AdobeBannerInteractor banner, CoreBankSettings settings,
          Resources resources, AnalyticsTracker tracker) {
    return new AccountSummaryViewModel(account, session, banner, settings, resources, tracker);
  }

  @Override
  public AccountSummaryViewModel get() {
    // Each provider is asked once per call, in the order account, session, banner, settings,
    // resources, tracker, which matches the parameters of newInstance.
    return newInstance(accountsProvider.get(), sessionProvider.get(), configProvider.get(), networkProvider.get(), resourcesProvider.get(), repositoryProvider.get());
  }
}
