/*
 * Builds the OverdraftPresenter for injection. get() resolves five providers (scheduler
 * transformers, resources, the view, the flow controller and the account mapper) and passes them
 * with the module to provideScreen, which calls FeatureModule.provideScreen and so constructs a
 * new OverdraftPresenterImpl on each call. Dependencies are resolved lazily when get() runs, so
 * their own factories run at that point rather than at construction.
 */
package di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import android.content.res.Resources;

import javax.inject.Provider;

import app.accounts.ui.AccountMapper;

import app.rx.SchedulerTransformers;

import di.module.FeatureComponent.FeatureModule;

import flow.FlowController;

import presenter.OverdraftPresenter;

public final class ScreenFactory implements Factory<OverdraftPresenter> {

  private final FeatureModule module;

  private final Provider<SchedulerTransformers> screenEngineProvider;

  private final Provider<Resources> resourcesProvider;

  private final Provider<OverdraftPresenter.View> builderProvider;

  private final Provider<FlowController> flowProvider;

  private final Provider<AccountMapper> helperProvider;

  public ScreenFactory(FeatureModule module, Provider<SchedulerTransformers> screenEngineProvider,
      Provider<Resources> resourcesProvider, Provider<OverdraftPresenter.View> builderProvider,
      Provider<FlowController> flowProvider, Provider<AccountMapper> helperProvider) {
    this.module = module;
    this.screenEngineProvider = screenEngineProvider;
    this.resourcesProvider = resourcesProvider;
    this.builderProvider = builderProvider;
    this.flowProvider = flowProvider;
    this.helperProvider = helperProvider;
  }

  public static ScreenFactory create(FeatureModule module,
      Provider<SchedulerTransformers> screenEngineProvider, Provider<Resources> resourcesProvider,
      Provider<OverdraftPresenter.View> builderProvider, Provider<FlowController> flowProvider,
      Provider<AccountMapper> helperProvider) {
    return new ScreenFactory(module, screenEngineProvider, resourcesProvider, builderProvider, flowProvider, helperProvider);
  }

  public static OverdraftPresenter provideScreen(FeatureModule module, SchedulerTransformers screenEngine,
      Resources resources, OverdraftPresenter.View builder, FlowController flow, AccountMapper helper) {
    // A null presenter from the module fails here with NullPointerException instead of reaching
    // the injection target.
    return Preconditions.checkNotNullFromProvides(module.provideScreen(screenEngine, resources, builder, flow, helper));
  }

  @Override
  public OverdraftPresenter get() {
    // Each call resolves all five providers again before building, and provideScreen receives them
    // in the order its parameters declare.
    return provideScreen(this.module, this.screenEngineProvider.get(), this.resourcesProvider.get(), this.builderProvider.get(), this.flowProvider.get(), this.helperProvider.get());
  }
}
