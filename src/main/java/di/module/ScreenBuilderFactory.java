package di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import di.module.FeatureComponent.FeatureModule;

import screen.Screen;

/**
 * Supplies the module's Screen.Builder, which is the RateType held by that module.
 */
public final class ScreenBuilderFactory implements Factory<Screen.Builder> {

  private final FeatureModule module;

  public ScreenBuilderFactory(FeatureModule module) {
    this.module = module;
  }

  public static ScreenBuilderFactory create(FeatureModule module) {
    return new ScreenBuilderFactory(module);
  }

  /**
   * The value is non-null only when the module was given a non-null feature.
   */
  public static Screen.Builder provideScreenBuilder(FeatureModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideScreenBuilder());
  }

  @Override
  public Screen.Builder get() {
    return provideScreenBuilder(this.module);
  }
}
