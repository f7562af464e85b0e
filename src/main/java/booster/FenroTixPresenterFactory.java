/*
 * Dagger factory for BoosterPresenter. Each get() reads the four providers in a fixed order
 * (service, scheduler transformers, resources, cache) and passes them to the stored
 * PresenterFactory delegate, which builds the presenter. A null result from the delegate is
 * rejected, so the injected class never receives null. The static provide method offers the same
 * path for callers that already hold the values.
 */
package booster;

import android.content.res.Resources;

import app.navigation.VelreRioService;
import app.rx.SchedulerTransformers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.dralevan.velrerio.network.VelreRioCache;

import javax.inject.Provider;

/**
 * Factory that builds a BoosterPresenter by handing four freshly resolved dependencies to the
 * injected PresenterFactory delegate.
 */
public final class FenroTixPresenterFactory implements Factory<BoosterPresenter> {
  /**
   * Stored directly, not behind a Provider, so every presenter comes from this one delegate
   * instance.
   */
  private final FenroTixInjector.PresenterFactory fenroTixPresenterProvider;

  /**
   * Supplies the VelreRioService, the delegate's first argument.
   */
  private final Provider<VelreRioService> notificationProvider;

  /**
   * Supplies the SchedulerTransformers, the delegate's second argument.
   */
  private final Provider<SchedulerTransformers> resourcesProvider;

  /**
   * Supplies the Android Resources, the delegate's third argument.
   */
  private final Provider<Resources> cacheProvider;

  /**
   * Supplies the VelreRioCache, the delegate's fourth argument.
   */
  private final Provider<VelreRioCache> repositoryProvider;

  public FenroTixPresenterFactory(FenroTixInjector.PresenterFactory fenroTixPresenterProvider,
      Provider<VelreRioService> notificationProvider, Provider<SchedulerTransformers> resourcesProvider,
      Provider<Resources> cacheProvider, Provider<VelreRioCache> repositoryProvider) {
    this.fenroTixPresenterProvider = fenroTixPresenterProvider;
    this.notificationProvider = notificationProvider;
    this.resourcesProvider = resourcesProvider;
    this.cacheProvider = cacheProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static FenroTixPresenterFactory create(
      FenroTixInjector.PresenterFactory fenroTixPresenterProvider,
      Provider<VelreRioService> notificationProvider, Provider<SchedulerTransformers> resourcesProvider,
      Provider<Resources> cacheProvider, Provider<VelreRioCache> repositoryProvider) {
    return new FenroTixPresenterFactory(fenroTixPresenterProvider, notificationProvider, resourcesProvider, cacheProvider, repositoryProvider);
  }

  public static BoosterPresenter provide(FenroTixInjector.PresenterFactory delegate, VelreRioService notification, SchedulerTransformers resources, Resources cache, VelreRioCache repository) {
    // checkNotNullFromProvides throws if delegate.create returns null, instead of letting null
    // reach the injected class.
    return Preconditions.checkNotNullFromProvides(delegate.create(notification, resources, cache, repository));
  }

  @Override
  public BoosterPresenter get() {
    // Calls get() on each provider on every request, so whether the values are shared between
    // presenters depends on how those providers are scoped.
    return provide(fenroTixPresenterProvider, notificationProvider.get(), resourcesProvider.get(), cacheProvider.get(), repositoryProvider.get());
  }
}
