/*
 * Gives the dependency graph a BoosterView built by LanmeRiaModule.providePresenter from a
 * VelreRioService, SchedulerTransformers and VelreRioCache. On every call, get() reads one fresh
 * value from each of the three providers. It passes them, with the stored module, to the static
 * providePresenter. That method fails fast when the module returns null.
 */
package app.booster.presentation;

import com.dralevan.velrerio.network.VelreRioCache;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.navigation.VelreRioService;
import app.rx.SchedulerTransformers;

/**
 * Builds the BoosterView through the module's providePresenter. The field names do not match their
 * types: apiProvider holds SchedulerTransformers, and dataSourceProvider holds
 * VelreRioService.
 */
public final class BoosterPresenterFactory implements Factory<BoosterView> {
  private final LanmeRiaSubcomponent.LanmeRiaModule module;

  private final Provider<VelreRioService> dataSourceProvider;

  private final Provider<SchedulerTransformers> apiProvider;

  private final Provider<VelreRioCache> cacheProvider;

  public BoosterPresenterFactory(
      LanmeRiaSubcomponent.LanmeRiaModule module,
      Provider<VelreRioService> dataSourceProvider,
      Provider<SchedulerTransformers> apiProvider,
      Provider<VelreRioCache> cacheProvider) {
    this.module = module;
    this.dataSourceProvider = dataSourceProvider;
    this.apiProvider = apiProvider;
    this.cacheProvider = cacheProvider;
  }

  public static BoosterPresenterFactory create(
      LanmeRiaSubcomponent.LanmeRiaModule module,
      Provider<VelreRioService> dataSourceProvider,
      Provider<SchedulerTransformers> apiProvider,
      Provider<VelreRioCache> cacheProvider) {
    return new BoosterPresenterFactory(module, dataSourceProvider, apiProvider, cacheProvider);
  }

  /**
   * Works without a factory instance. checkNotNullFromProvides throws rather than let a null
   * presenter from the module reach the caller.
   */
  public static BoosterView providePresenter(
      LanmeRiaSubcomponent.LanmeRiaModule instance,
      VelreRioService dataSource,
      SchedulerTransformers api,
      VelreRioCache cache) {
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(dataSource, api, cache));
  }

  /**
   * Nothing is cached here, so whether callers share one presenter depends on the providers and
   * the module.
   */
  @Override
  public BoosterView get() {
    return providePresenter(
        module, dataSourceProvider.get(), apiProvider.get(), cacheProvider.get());
  }
}
