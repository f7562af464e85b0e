/*
 * Stores three providers and resolves them only when get() is called, passing the results to a new
 * SummaryViewModel. The constructor touches no provider, so each provider's own scoping decides
 * whether view models share their resources, cache and interactor.
 */
package app.statustracker.summary;

import android.content.res.Resources;

import dagger.internal.Factory;

import javax.inject.Provider;

import statustracker.StatusTrackerCache;
import statustracker.domain.StatusTrackerInteractor;

/**
 * Provider-backed factory for the status tracker summary view model; every get() builds a new one.
 */
public final class SummaryViewModelFactory implements Factory<SummaryViewModel> {
  private final Provider<Resources> resourcesProvider;

  private final Provider<StatusTrackerCache> statusTrackerCacheProvider;

  private final Provider<StatusTrackerInteractor> statusTrackerInteractorProvider;

  public SummaryViewModelFactory(Provider<Resources> resourcesProvider,
      Provider<StatusTrackerCache> statusTrackerCacheProvider,
      Provider<StatusTrackerInteractor> statusTrackerInteractorProvider) {
    this.resourcesProvider = resourcesProvider;
    this.statusTrackerCacheProvider = statusTrackerCacheProvider;
    this.statusTrackerInteractorProvider = statusTrackerInteractorProvider;
  }

  /**
   * Static counterpart of the constructor, storing the same three providers unchanged.
   */
  public static SummaryViewModelFactory create(Provider<Resources> resourcesProvider,
      Provider<StatusTrackerCache> statusTrackerCacheProvider,
      Provider<StatusTrackerInteractor> statusTrackerInteractorProvider) {
    return new SummaryViewModelFactory(resourcesProvider, statusTrackerCacheProvider, statusTrackerInteractorProvider);
  }

  @Override
  public SummaryViewModel get() {
    // The providers are read in the order resources, cache, interactor, matching the parameter
    // order of SummaryViewModel's constructor.
    return new SummaryViewModel(resourcesProvider.get(), statusTrackerCacheProvider.get(), statusTrackerInteractorProvider.get());
  }
}
