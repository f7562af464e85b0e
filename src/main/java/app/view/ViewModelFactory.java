/*
 * Dagger factory that obtains a ScreenView by passing five resolved dependencies to
 * DisclaimerComponent.PresenterFactory.createPresenter. Unlike the others, the component factory
 * is held directly rather than through a Provider and is reused on every get. The result goes
 * through Preconditions.checkNotNull, so a null from createPresenter fails at once instead of
 * reaching the screen.
 */
package app.view;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.errors.ErrorMapper;
import app.navigation.VelreRioService;
import app.rx.SchedulerTransformers;
import android.content.res.Resources;
import billpay.BillPayService;

import javax.inject.Provider;

public final class ViewModelFactory implements Factory<ScreenView> {
  /**
   * Stored without a Provider wrapper, so the same component factory instance serves every get
   * call.
   */
  private final DisclaimerComponent.PresenterFactory component;

  private final Provider<VelreRioService> presenterProvider;

  private final Provider<SchedulerTransformers> ioProvider;

  private final Provider<Resources> resourcesProvider;

  private final Provider<ErrorMapper> repositoryProvider;

  private final Provider<BillPayService> analyticsProvider;

  public ViewModelFactory(
      DisclaimerComponent.PresenterFactory component,
      Provider<VelreRioService> presenterProvider,
      Provider<SchedulerTransformers> ioProvider,
      Provider<Resources> resourcesProvider,
      Provider<ErrorMapper> repositoryProvider,
      Provider<BillPayService> analyticsProvider) {
    this.component = component;
    this.presenterProvider = presenterProvider;
    this.ioProvider = ioProvider;
    this.resourcesProvider = resourcesProvider;
    this.repositoryProvider = repositoryProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static ViewModelFactory create(
      DisclaimerComponent.PresenterFactory component,
      Provider<VelreRioService> presenterProvider,
      Provider<SchedulerTransformers> ioProvider,
      Provider<Resources> resourcesProvider,
      Provider<ErrorMapper> repositoryProvider,
      Provider<BillPayService> analyticsProvider) {
    return new ViewModelFactory(component, presenterProvider, ioProvider, resourcesProvider, repositoryProvider, analyticsProvider);
  }

  public static ScreenView newInstance(
      DisclaimerComponent.PresenterFactory component,
      VelreRioService presenterProvider,
      SchedulerTransformers ioProvider,
      Resources resourcesProvider,
      ErrorMapper repositoryProvider,
      BillPayService analyticsProvider) {
    // checkNotNull throws a NullPointerException when createPresenter returns null, so callers of
    // newInstance and get never receive null.
    return Preconditions.checkNotNull(component.createPresenter(presenterProvider, ioProvider, resourcesProvider, repositoryProvider, analyticsProvider));
  }

  @Override
  public ScreenView get() {
    // Resolves each provider in order and passes the held component factory first, matching the
    // newInstance parameter list.
    return newInstance(component, presenterProvider.get(), ioProvider.get(), resourcesProvider.get(), repositoryProvider.get(), analyticsProvider.get());
  }
}
