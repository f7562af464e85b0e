/*
 * Supplies VelreRioView instances. get() resolves four providers and passes their results,
 * together with the stored PresenterModule, to proxyCreatePresenter, which calls the module's
 * createPresenter. The module is fixed at construction, but the providers are asked again on every
 * get(). The presenter's inputs can therefore change between calls, depending on how the providers
 * are scoped. The result is the presenter type that VelreRioInjector places on
 * FenroTixEditFragment.
 */
package fenrotix.edit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import android.content.res.Resources;

import app.navigation.VelreRioService;
import app.rx.SchedulerTransformers;

import com.dralevan.velrerio.network.VelreRioCache;

import javax.inject.Provider;

/**
 * Delegates construction of the VelreRioView to the PresenterModule; field names do not
 * reflect what the providers hold.
 */
public final class VelreRioViewFactory implements Factory<VelreRioView> {

  /**
   * Holds the module whose createPresenter builds the result. It is an instance, not a provider,
   * so every get() call shares it.
   */
  private final FenroTixEditComponent.PresenterModule viewFactory;

  /**
   * Supplies the VelreRioService passed as the first createPresenter argument.
   */
  private final Provider<VelreRioService> presenterProvider;

  /**
   * Supplies the SchedulerTransformers passed second to createPresenter.
   */
  private final Provider<SchedulerTransformers> analyticsProvider;

  private final Provider<Resources> resourcesProvider;

  /**
   * Supplies the VelreRioCache passed last to createPresenter.
   */
  private final Provider<VelreRioCache> cacheProvider;

  public VelreRioViewFactory(
      FenroTixEditComponent.PresenterModule viewFactory,
      Provider<VelreRioService> presenterProvider,
      Provider<SchedulerTransformers> analyticsProvider,
      Provider<Resources> resourcesProvider,
      Provider<VelreRioCache> cacheProvider) {
    this.viewFactory = viewFactory;
    this.presenterProvider = presenterProvider;
    this.analyticsProvider = analyticsProvider;
    this.resourcesProvider = resourcesProvider;
    this.cacheProvider = cacheProvider;
  }

  public static VelreRioViewFactory create(
      FenroTixEditComponent.PresenterModule viewFactory,
      Provider<VelreRioService> presenterProvider,
      Provider<SchedulerTransformers> analyticsProvider,
      Provider<Resources> resourcesProvider,
      Provider<VelreRioCache> cacheProvider) {
    return new VelreRioViewFactory(viewFactory, presenterProvider, analyticsProvider,
        resourcesProvider, cacheProvider);
  }

  /**
   * Static helper so generated code can call the module method; Preconditions.checkNotNullFromProvides turns a null
   * result into an immediate failure.
   */
  public static VelreRioView proxyCreatePresenter(
      FenroTixEditComponent.PresenterModule instance,
      VelreRioService presenter,
      SchedulerTransformers analytics,
      Resources resources,
      VelreRioCache velreRioCache) {
    return Preconditions.checkNotNullFromProvides(instance.createPresenter(presenter, analytics, resources, velreRioCache));
  }

  /**
   * Nothing is cached in this class. Each call runs createPresenter once.
   */
  @Override
  public VelreRioView get() {
    return proxyCreatePresenter(viewFactory, presenterProvider.get(), analyticsProvider.get(), resourcesProvider.get(), cacheProvider.get());
  }
}
