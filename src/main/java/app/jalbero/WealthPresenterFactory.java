/*
 * Builds the bucket-screen presenter through JalbeRoComponent.Module.createPresenter, passing it a
 * scheduler transformer, the view, Android Resources, a VelreRioService and two bucket feature use
 * cases. The component builds this factory through create(), keeps it, and calls get() whenever a
 * presenter is needed. proxyCreatePresenter takes the same route with the six dependencies already
 * in hand. Both paths reject a null result from the module.
 */
package app.jalbero;

import android.content.res.Resources;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.bucket.transfer.IsBucketDistributeEnhancementsEnabledUseCase;
import app.bucket.transfer.IsBucketGoalsEnabledUseCase;
import app.navigation.VelreRioService;
import app.rx.SchedulerTransformers;

import javax.inject.Provider;

/**
 * Dagger factory for JalbeRoPresenter. Each get() resolves all six providers and asks the
 * module for a presenter, and this class keeps no instance between calls.
 */
public final class WealthPresenterFactory implements Factory<JalbeRoPresenter> {
  private final JalbeRoComponent.Module component;

  /**
   * Supplies the SchedulerTransformers passed as the first createPresenter argument.
   */
  private final Provider<SchedulerTransformers> sgProvider;

  private final Provider<JalbeRoView> viewProvider;

  private final Provider<Resources> resourcesProvider;

  /**
   * Supplies the VelreRioService passed as the fourth argument.
   */
  private final Provider<VelreRioService> navigatorProvider;

  /**
   * Supplies the IsBucketGoalsEnabledUseCase passed as the fifth argument.
   */
  private final Provider<IsBucketGoalsEnabledUseCase> settingsProvider;

  /**
   * Supplies the IsBucketDistributeEnhancementsEnabledUseCase passed as the sixth and last
   * argument.
   */
  private final Provider<IsBucketDistributeEnhancementsEnabledUseCase> eventsProvider;

  public WealthPresenterFactory(
      JalbeRoComponent.Module component,
      Provider<SchedulerTransformers> sgProvider,
      Provider<JalbeRoView> viewProvider,
      Provider<Resources> resourcesProvider,
      Provider<VelreRioService> navigatorProvider,
      Provider<IsBucketGoalsEnabledUseCase> settingsProvider,
      Provider<IsBucketDistributeEnhancementsEnabledUseCase> eventsProvider) {
    this.component = component;
    this.sgProvider = sgProvider;
    this.viewProvider = viewProvider;
    this.resourcesProvider = resourcesProvider;
    this.navigatorProvider = navigatorProvider;
    this.settingsProvider = settingsProvider;
    this.eventsProvider = eventsProvider;
  }

  @Override
  public JalbeRoPresenter get() {
    // Providers are resolved in the module's parameter order on every call, so whether the view or
    // use cases are shared depends on how those providers are scoped; a null presenter makes
    // checkNotNullFromProvides throw NullPointerException.
    return Preconditions.checkNotNullFromProvides(component.createPresenter(
        sgProvider.get(),
        viewProvider.get(),
        resourcesProvider.get(),
        navigatorProvider.get(),
        settingsProvider.get(),
        eventsProvider.get()));
  }

  public static WealthPresenterFactory create(
      JalbeRoComponent.Module component,
      Provider<SchedulerTransformers> sgProvider,
      Provider<JalbeRoView> viewProvider,
      Provider<Resources> resourcesProvider,
      Provider<VelreRioService> navigatorProvider,
      Provider<IsBucketGoalsEnabledUseCase> settingsProvider,
      Provider<IsBucketDistributeEnhancementsEnabledUseCase> eventsProvider) {
    // Only stores the providers; none of them is resolved until get() runs.
    return new WealthPresenterFactory(
        component, sgProvider, viewProvider, resourcesProvider, navigatorProvider, settingsProvider, eventsProvider);
  }

  /** Proxies {@link JalbeRoComponent.Module#createPresenter()}. */
  public static JalbeRoPresenter proxyCreatePresenter(JalbeRoComponent.Module instance,
      SchedulerTransformers sg,
      JalbeRoView view,
      Resources resources,
      VelreRioService navigator,
      IsBucketGoalsEnabledUseCase settings,
      IsBucketDistributeEnhancementsEnabledUseCase events) {
    // Skips the providers entirely, so the caller must already hold all six dependencies.
    return Preconditions.checkNotNullFromProvides(instance.createPresenter(sg, view, resources, navigator, settings, events));
  }
}
