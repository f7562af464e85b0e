/*
 * Supplies the OverdraftPresenter.View for injection by asking FeatureModule.provideScreenBuilder,
 * which returns the OverdraftTransferFragment passed to the module's constructor. Every get()
 * therefore yields that same fragment, and if the module was built with null,
 * checkNotNullFromProvides throws NullPointerException.
 */
package di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import di.module.FeatureComponent.FeatureModule;

import presenter.OverdraftPresenter;

/**
 * Supplies the module's OverdraftPresenter.View, which is the RateType held by that module.
 */
public final class ScreenBuilderFactory implements Factory<OverdraftPresenter.View> {

  private final FeatureModule module;

  public ScreenBuilderFactory(FeatureModule module) {
    this.module = module;
  }

  public static ScreenBuilderFactory create(FeatureModule module) {
    return new ScreenBuilderFactory(module);
  }

  public static OverdraftPresenter.View provideScreenBuilder(FeatureModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideScreenBuilder());
  }

  @Override
  public OverdraftPresenter.View get() {
    return provideScreenBuilder(this.module);
  }
}
