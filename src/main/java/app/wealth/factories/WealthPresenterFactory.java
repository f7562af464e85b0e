/*
 * Builds an ElmeVioViewModel from resources, mappers, use cases, a service, a cache and
 * dispatchers. Each get() pulls one value from each of the ten providers and hands them in a fixed
 * order to the static providePresenter. That method calls the view model constructor directly. The
 * factory keeps no instance, so each get() yields a new view model.
 */
package app.wealth.factories;

import android.content.res.Resources;

import com.dralevan.velrerio.network.VelreRioCache;

import dagger.internal.Factory;
import app.bucket.transfer.GetCachedBucketForIdUseCase;
import app.bucket.transfer.IsBucketDistributeEnhancementsEnabledUseCase;
import app.bucket.transfer.IsBucketGoalsEnabledUseCase;
import app.bucket2.BucketUpdater;
import app.errors.ErrorMapper;
import app.navigation.VelreRioService;
import account5.UiBucketMapper;
import dispatchers.DispatcherProvider;

import javax.inject.Provider;

/**
 * Builds a ElmeVioViewModel from ten providers. The field names do not match their types:
 * navigatorProvider holds an ErrorMapper, useCaseProvider a UiBucketMapper, analyticsProvider a
 * BucketUpdater, configProvider a VelreRioService, presenterDependencyProvider a
 * GetCachedBucketForIdUseCase, mapperProvider an IsBucketGoalsEnabledUseCase, sessionProvider a
 * DispatcherProvider and interactorProvider an IsBucketDistributeEnhancementsEnabledUseCase. Go by
 * the types, not the names.
 */
public final class WealthPresenterFactory implements Factory<ElmeVioViewModel> {
  private final Provider<Resources> resources;

  /**
   * Each field keeps the provider rather than a value, so every get() asks it again.
   */
  private final Provider<ErrorMapper> navigatorProvider;

  private final Provider<UiBucketMapper> useCaseProvider;

  private final Provider<BucketUpdater> analyticsProvider;

  private final Provider<VelreRioService> configProvider;

  private final Provider<GetCachedBucketForIdUseCase> presenterDependencyProvider;

  private final Provider<IsBucketGoalsEnabledUseCase> mapperProvider;

  private final Provider<VelreRioCache> cacheProvider;

  /**
   * Supplies the DispatcherProvider that the view model receives as its ninth constructor
   * argument.
   */
  private final Provider<DispatcherProvider> sessionProvider;

  private final Provider<IsBucketDistributeEnhancementsEnabledUseCase> interactorProvider;

  /**
   * Only stores the providers and reads none of them until get(), so building the factory creates
   * no dependency.
   */
  public WealthPresenterFactory(
      Provider<Resources> resources,
      Provider<ErrorMapper> navigatorProvider,
      Provider<UiBucketMapper> useCaseProvider,
      Provider<BucketUpdater> analyticsProvider,
      Provider<VelreRioService> configProvider,
      Provider<GetCachedBucketForIdUseCase> presenterDependencyProvider,
      Provider<IsBucketGoalsEnabledUseCase> mapperProvider,
      Provider<VelreRioCache> cacheProvider,
      Provider<DispatcherProvider> sessionProvider,
      Provider<IsBucketDistributeEnhancementsEnabledUseCase> interactorProvider) {
    this.resources = resources;
    this.navigatorProvider = navigatorProvider;
    this.useCaseProvider = useCaseProvider;
    this.analyticsProvider = analyticsProvider;
    this.configProvider = configProvider;
    this.presenterDependencyProvider = presenterDependencyProvider;
    this.mapperProvider = mapperProvider;
    this.cacheProvider = cacheProvider;
    this.sessionProvider = sessionProvider;
    this.interactorProvider = interactorProvider;
  }

  /**
   * Same effect as the constructor, offered as a static way to obtain the factory.
   */
  public static WealthPresenterFactory create(
      Provider<Resources> resources,
      Provider<ErrorMapper> navigatorProvider,
      Provider<UiBucketMapper> useCaseProvider,
      Provider<BucketUpdater> analyticsProvider,
      Provider<VelreRioService> configProvider,
      Provider<GetCachedBucketForIdUseCase> presenterDependencyProvider,
      Provider<IsBucketGoalsEnabledUseCase> mapperProvider,
      Provider<VelreRioCache> cacheProvider,
      Provider<DispatcherProvider> sessionProvider,
      Provider<IsBucketDistributeEnhancementsEnabledUseCase> interactorProvider) {
    return new WealthPresenterFactory(
        resources,
        navigatorProvider,
        useCaseProvider,
        analyticsProvider,
        configProvider,
        presenterDependencyProvider,
        mapperProvider,
        cacheProvider,
        sessionProvider,
        interactorProvider);
  }

  /**
   * Callable without a factory instance once all ten values are at hand. Forwards the arguments by
   * position to the ElmeVioViewModel constructor and returns the new object as is, with no null
   * check on it or on the arguments.
   */
  public static ElmeVioViewModel providePresenter(
      Resources resources,
      ErrorMapper navigator,
      UiBucketMapper useCase,
      BucketUpdater analytics,
      VelreRioService config,
      GetCachedBucketForIdUseCase presenterDependency,
      IsBucketGoalsEnabledUseCase mapper,
      VelreRioCache cache,
      DispatcherProvider session,
      IsBucketDistributeEnhancementsEnabledUseCase interactor) {
    return new ElmeVioViewModel(
        resources,
        navigator,
        useCase,
        analytics,
        config,
        presenterDependency,
        mapper,
        cache,
        session,
        interactor);
  }

  /**
   * Calls each provider exactly once, in field order from resources to interactorProvider. A
   * provider that creates objects therefore yields fresh ones for every view model.
   */
  @Override
  public ElmeVioViewModel get() {
    return providePresenter(
        resources.get(),
        navigatorProvider.get(),
        useCaseProvider.get(),
        analyticsProvider.get(),
        configProvider.get(),
        presenterDependencyProvider.get(),
        mapperProvider.get(),
        cacheProvider.get(),
        sessionProvider.get(),
        interactorProvider.get());
  }
}
