/*
 * Six providers feed one view model: card details, country list, a transaction controls saver,
 * Resources, dispatchers and the analytics tracker. The constructor stores them without resolving
 * any. get() resolves all six in that fixed order and hands them to newInstance, which passes them
 * by position to the InternationalTransactionsViewModel constructor.
 */
package debitcard.intltransactions;

import android.content.res.Resources;
import app.debitcard.usecases.CountryListUseCase;
import app.debitcard.usecases.DebitCardDetailsUseCase;
import app.tracking2.AnalyticsTracker;
import dagger.internal.Factory;
import data.transactioncontrols.TransactionControlsSaver;
import dispatchers.DispatcherProvider;
import javax.inject.Provider;

/**
 * Builds InternationalTransactionsViewModel; each get() makes a new one from freshly resolved providers.
 */
public final class InternationalTransactionsViewModel_Factory implements Factory<InternationalTransactionsViewModel> {
  private final Provider<DebitCardDetailsUseCase> getDebitCardDetailsNetUseCaseProvider;

  private final Provider<CountryListUseCase> getCountryListUIUseCaseProvider;

  /**
   * Typed as the general TransactionControlsSaver; get() passes it as the third view model
   * argument, right after the country list.
   */
  private final Provider<TransactionControlsSaver> saveInternationalTransactionsNetUseCaseProvider;

  /**
   * Resources is resolved on each get() like the other dependencies. The view model receives
   * whatever instance is supplied at that time, not one fixed when the factory was built.
   */
  private final Provider<Resources> resourcesProvider;

  private final Provider<DispatcherProvider> dispatcherProviderProvider;

  private final Provider<AnalyticsTracker> siteCatalystProvider;

  public InternationalTransactionsViewModel_Factory(Provider<DebitCardDetailsUseCase> getDebitCardDetailsNetUseCaseProvider, Provider<CountryListUseCase> getCountryListUIUseCaseProvider, Provider<TransactionControlsSaver> saveInternationalTransactionsNetUseCaseProvider, Provider<Resources> resourcesProvider, Provider<DispatcherProvider> dispatcherProviderProvider, Provider<AnalyticsTracker> siteCatalystProvider) {
    this.getDebitCardDetailsNetUseCaseProvider = getDebitCardDetailsNetUseCaseProvider;
    this.getCountryListUIUseCaseProvider = getCountryListUIUseCaseProvider;
    this.saveInternationalTransactionsNetUseCaseProvider = saveInternationalTransactionsNetUseCaseProvider;
    this.resourcesProvider = resourcesProvider;
    this.dispatcherProviderProvider = dispatcherProviderProvider;
    this.siteCatalystProvider = siteCatalystProvider;
  }

  @Override
  public InternationalTransactionsViewModel get() {
    // Each provider's get() runs once per call, left to right. A provider that throws stops
    // construction before the view model exists, and the providers after it are not called.
    return newInstance(getDebitCardDetailsNetUseCaseProvider.get(), getCountryListUIUseCaseProvider.get(), saveInternationalTransactionsNetUseCaseProvider.get(), resourcesProvider.get(), dispatcherProviderProvider.get(), siteCatalystProvider.get());
  }

  public static InternationalTransactionsViewModel_Factory create(Provider<DebitCardDetailsUseCase> getDebitCardDetailsNetUseCaseProvider, Provider<CountryListUseCase> getCountryListUIUseCaseProvider, Provider<TransactionControlsSaver> saveInternationalTransactionsNetUseCaseProvider, Provider<Resources> resourcesProvider, Provider<DispatcherProvider> dispatcherProviderProvider, Provider<AnalyticsTracker> siteCatalystProvider) {
    return new InternationalTransactionsViewModel_Factory(getDebitCardDetailsNetUseCaseProvider, getCountryListUIUseCaseProvider, saveInternationalTransactionsNetUseCaseProvider, resourcesProvider, dispatcherProviderProvider, siteCatalystProvider);
  }

  /**
   * Lets callers that already hold the six dependencies build the view model without providers;
   * nothing is checked before the constructor call.
   */
  public static InternationalTransactionsViewModel newInstance(DebitCardDetailsUseCase getDebitCardDetailsNetUseCase, CountryListUseCase getCountryListUIUseCase, TransactionControlsSaver saveInternationalTransactionsNetUseCase, Resources resources, DispatcherProvider dispatcherProvider, AnalyticsTracker siteCatalyst) {
    return new InternationalTransactionsViewModel(getDebitCardDetailsNetUseCase, getCountryListUIUseCase, saveInternationalTransactionsNetUseCase, resources, dispatcherProvider, siteCatalyst);
  }
}
