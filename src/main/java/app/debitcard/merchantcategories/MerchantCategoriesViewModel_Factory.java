/*
 * Lets the dependency graph build MerchantCategoriesViewModel from six providers. The graph hands
 * the providers to create() or the constructor, which only store them. Each get() asks every
 * provider for one value and passes the six values, in the view model's constructor order, to
 * newInstance(), which calls that constructor. The factory keeps nothing but the six provider
 * references, so whether two view models share a dependency depends only on how that dependency's
 * provider is scoped.
 */
package app.debitcard.merchantcategories;

import android.content.res.Resources;
import app.debitcard.controls.ControlsFetcher;
import app.debitcard.controls.ControlsSaver;
import app.debitcard.usecases.DebitCardDetailsUseCase;
import app.tracking2.AnalyticsTracker;
import dagger.internal.Factory;
import dispatchers.DispatcherProvider;
import javax.inject.Provider;

/**
 * Builds MerchantCategoriesViewModel; each get() makes a new one from freshly resolved providers.
 */
public final class MerchantCategoriesViewModel_Factory implements Factory<MerchantCategoriesViewModel> {
  /**
   * Despite its name, this supplies the ControlsFetcher that get() passes as the view model's
   * first constructor argument.
   */
  private final Provider<ControlsFetcher> merchantCategoriesUseCaseProvider;

  private final Provider<DebitCardDetailsUseCase> debitCardDetailsUseCaseProvider;

  private final Provider<ControlsSaver> saveMerchantCategoriesUseCaseProvider;

  private final Provider<DispatcherProvider> dispatcherProviderProvider;

  private final Provider<Resources> resourcesProvider;

  /**
   * Supplies the app.tracking2 AnalyticsTracker, which get() passes as the last constructor
   * argument.
   */
  private final Provider<AnalyticsTracker> siteCatalystProvider;

  /**
   * Only stores the providers and resolves nothing, so a provider that cannot build its value
   * fails at get() time, not here.
   */
  public MerchantCategoriesViewModel_Factory(Provider<ControlsFetcher> merchantCategoriesUseCaseProvider, Provider<DebitCardDetailsUseCase> debitCardDetailsUseCaseProvider, Provider<ControlsSaver> saveMerchantCategoriesUseCaseProvider, Provider<DispatcherProvider> dispatcherProviderProvider, Provider<Resources> resourcesProvider, Provider<AnalyticsTracker> siteCatalystProvider) {
    this.merchantCategoriesUseCaseProvider = merchantCategoriesUseCaseProvider;
    this.debitCardDetailsUseCaseProvider = debitCardDetailsUseCaseProvider;
    this.saveMerchantCategoriesUseCaseProvider = saveMerchantCategoriesUseCaseProvider;
    this.dispatcherProviderProvider = dispatcherProviderProvider;
    this.resourcesProvider = resourcesProvider;
    this.siteCatalystProvider = siteCatalystProvider;
  }

  @Override
  public MerchantCategoriesViewModel get() {
    // The providers are asked left to right in parameter order. If one throws, the later ones are
    // never asked and no view model is built. Nothing is cached, so the next get() asks all six
    // again.
    return newInstance(merchantCategoriesUseCaseProvider.get(), debitCardDetailsUseCaseProvider.get(), saveMerchantCategoriesUseCaseProvider.get(), dispatcherProviderProvider.get(), resourcesProvider.get(), siteCatalystProvider.get());
  }

  public static MerchantCategoriesViewModel_Factory create(Provider<ControlsFetcher> merchantCategoriesUseCaseProvider, Provider<DebitCardDetailsUseCase> debitCardDetailsUseCaseProvider, Provider<ControlsSaver> saveMerchantCategoriesUseCaseProvider, Provider<DispatcherProvider> dispatcherProviderProvider, Provider<Resources> resourcesProvider, Provider<AnalyticsTracker> siteCatalystProvider) {
    return new MerchantCategoriesViewModel_Factory(merchantCategoriesUseCaseProvider, debitCardDetailsUseCaseProvider, saveMerchantCategoriesUseCaseProvider, dispatcherProviderProvider, resourcesProvider, siteCatalystProvider);
  }

  /**
   * Skips the providers: a caller that already holds the six dependencies builds the view model
   * directly, with the same argument order get() uses.
   */
  public static MerchantCategoriesViewModel newInstance(ControlsFetcher merchantCategoriesUseCase, DebitCardDetailsUseCase debitCardDetailsUseCase, ControlsSaver saveMerchantCategoriesUseCase, DispatcherProvider dispatcherProvider, Resources resources, AnalyticsTracker siteCatalyst) {
    return new MerchantCategoriesViewModel(merchantCategoriesUseCase, debitCardDetailsUseCase, saveMerchantCategoriesUseCase, dispatcherProvider, resources, siteCatalyst);
  }
}
