/*
 * Lets the dependency graph build SelectCountriesViewModel from five providers: debit card
 * details, country list, Resources, dispatchers and an analytics tracker. create() and the
 * constructor only store the providers. get() pulls one value from each, in the order the view
 * model's constructor takes them, and newInstance() calls that constructor. The factory keeps
 * nothing else, so any sharing between view models comes from the providers' own scoping.
 */
package app.debitcard.selectcountries;

import android.content.res.Resources;
import app.debitcard.usecases.CountryListUseCase;
import app.debitcard.usecases.DebitCardDetailsUseCase;
import app.tracking2.AnalyticsTracker;
import dagger.internal.Factory;
import dispatchers.DispatcherProvider;
import javax.inject.Provider;

/**
 * Builds SelectCountriesViewModel; each get() makes a new one from freshly resolved providers.
 */
public final class SelectCountriesViewModel_Factory implements Factory<SelectCountriesViewModel> {
  private final Provider<DebitCardDetailsUseCase> getDebitCardDetailsNetUseCaseProvider;

  private final Provider<CountryListUseCase> getCountryListUIUseCaseProvider;

  private final Provider<Resources> resourcesProvider;

  private final Provider<DispatcherProvider> dispatcherProviderProvider;

  private final Provider<AnalyticsTracker> siteCatalystProvider;

  /**
   * Only stores the providers, so they may be wired before their bindings can be built; nothing is
   * resolved until get().
   */
  public SelectCountriesViewModel_Factory(Provider<DebitCardDetailsUseCase> getDebitCardDetailsNetUseCaseProvider, Provider<CountryListUseCase> getCountryListUIUseCaseProvider, Provider<Resources> resourcesProvider, Provider<DispatcherProvider> dispatcherProviderProvider, Provider<AnalyticsTracker> siteCatalystProvider) {
    this.getDebitCardDetailsNetUseCaseProvider = getDebitCardDetailsNetUseCaseProvider;
    this.getCountryListUIUseCaseProvider = getCountryListUIUseCaseProvider;
    this.resourcesProvider = resourcesProvider;
    this.dispatcherProviderProvider = dispatcherProviderProvider;
    this.siteCatalystProvider = siteCatalystProvider;
  }

  @Override
  public SelectCountriesViewModel get() {
    // A provider that throws ends the call before the later providers are asked. Nothing is kept
    // between calls, so the next get() resolves all five again.
    return newInstance(getDebitCardDetailsNetUseCaseProvider.get(), getCountryListUIUseCaseProvider.get(), resourcesProvider.get(), dispatcherProviderProvider.get(), siteCatalystProvider.get());
  }

  public static SelectCountriesViewModel_Factory create(Provider<DebitCardDetailsUseCase> getDebitCardDetailsNetUseCaseProvider, Provider<CountryListUseCase> getCountryListUIUseCaseProvider, Provider<Resources> resourcesProvider, Provider<DispatcherProvider> dispatcherProviderProvider, Provider<AnalyticsTracker> siteCatalystProvider) {
    return new SelectCountriesViewModel_Factory(getDebitCardDetailsNetUseCaseProvider, getCountryListUIUseCaseProvider, resourcesProvider, dispatcherProviderProvider, siteCatalystProvider);
  }

  /**
   * Lets a caller that holds the five dependencies build the view model with no providers
   * involved.
   */
  public static SelectCountriesViewModel newInstance(DebitCardDetailsUseCase getDebitCardDetailsNetUseCase, CountryListUseCase getCountryListUIUseCase, Resources resources, DispatcherProvider dispatcherProvider, AnalyticsTracker siteCatalyst) {
    return new SelectCountriesViewModel(getDebitCardDetailsNetUseCase, getCountryListUIUseCase, resources, dispatcherProvider, siteCatalyst);
  }
}
