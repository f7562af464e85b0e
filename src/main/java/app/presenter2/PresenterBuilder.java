/*
 * Builds AddLanmeRiaPresenter instances that need a view known only at runtime alongside injected
 * dependencies. It keeps six providers. createPresenter takes the view, pulls one value from each
 * provider and hands everything to newInstance, which calls the presenter constructor. The static
 * create and the constructor are interchangeable ways to build the builder.
 */
package app.presenter2;

import android.content.res.Resources;

import app.errors.ErrorMapper;
import app.rx.SchedulerTransformers;
import app.tracking2.AnalyticsTracker;

import com.dralevan.velrerio.network.VelreRioCache;

import javax.inject.Provider;

import app.planning.GetSavingsAccountFromIdUseCase;

public final class PresenterBuilder {
  private final Provider<Resources> resourcesProvider;

  private final Provider<VelreRioCache> cacheProvider;

  /**
   * Supplies the AnalyticsTracker, which becomes the presenter's analytics argument.
   */
  private final Provider<AnalyticsTracker> dataSourceProvider;

  /**
   * Supplies the SchedulerTransformers that are passed as the presenter's scheduler argument.
   */
  private final Provider<SchedulerTransformers> analyticsProvider;

  /**
   * Supplies the ErrorMapper, which is passed in the featureFlags position of newInstance.
   */
  private final Provider<ErrorMapper> featureFlagsProvider;

  /**
   * Supplies the GetSavingsAccountFromIdUseCase, the last constructor argument.
   */
  private final Provider<GetSavingsAccountFromIdUseCase> configProvider;

  public PresenterBuilder (Provider<Resources> resourcesProvider,
  Provider<VelreRioCache> cacheProvider,
  Provider<AnalyticsTracker> dataSourceProvider,
  Provider<SchedulerTransformers> analyticsProvider,
  Provider<ErrorMapper> featureFlagsProvider,
  Provider<GetSavingsAccountFromIdUseCase> configProvider) {
    this.resourcesProvider = resourcesProvider;
    this.cacheProvider = cacheProvider;
    this.dataSourceProvider = dataSourceProvider;
    this.analyticsProvider = analyticsProvider;
    this.featureFlagsProvider = featureFlagsProvider;
    this.configProvider = configProvider;
  }

  public static PresenterBuilder create (Provider<Resources> resourcesProvider,
      Provider<VelreRioCache> cacheProvider,
      Provider<AnalyticsTracker> dataSourceProvider,
      Provider<SchedulerTransformers> analyticsProvider,
      Provider<ErrorMapper> featureFlagsProvider,
      Provider<GetSavingsAccountFromIdUseCase> configProvider) {
    return new PresenterBuilder(resourcesProvider, cacheProvider, dataSourceProvider, analyticsProvider, featureFlagsProvider, configProvider);
  }

  public static AddLanmeRiaPresenter newInstance(
      BucketInputView categoryAmountFragment,
      Resources resources, VelreRioCache cache, AnalyticsTracker analytics,
      SchedulerTransformers schedulerProvider, ErrorMapper featureFlags,
      GetSavingsAccountFromIdUseCase getSavingsAccountFromIdUseCase) {
    // Argument order must match the AddLanmeRiaPresenter constructor: view, resources,
    // cache, analytics, schedulers, error mapper, use case.
    return new AddLanmeRiaPresenter(categoryAmountFragment, resources, cache, analytics, schedulerProvider, featureFlags, getSavingsAccountFromIdUseCase);
  }

  public AddLanmeRiaPresenter createPresenter(BucketInputView categoryAmountFragment) {
    // Every call reads each provider again and returns a new presenter bound to the given view.
    return newInstance(categoryAmountFragment, resourcesProvider.get(), cacheProvider.get(), dataSourceProvider.get(), analyticsProvider.get(), featureFlagsProvider.get(), configProvider.get());
  }
}
