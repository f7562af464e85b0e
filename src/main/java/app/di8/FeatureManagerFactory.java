/*
 * Supplies FeatureManager from AppModule; get() delegates to the static provideFeatureManager.
 */
package app.di8;

import com.dralevan.lib.featureflags.FeatureManager;

public final class FeatureManagerFactory implements dagger.internal.Factory<FeatureManager> {
  private final AppModule module;

  public FeatureManagerFactory(AppModule module) {
    this.module = module;
  }

  public static FeatureManagerFactory create(AppModule module) {
    return new FeatureManagerFactory(module);
  }

  public static FeatureManager provideFeatureManager(AppModule instance) {
    // A null module result throws NullPointerException here.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideFeatureManager());
  }

  @Override
  public FeatureManager get() {
    return provideFeatureManager(module);
  }
}
