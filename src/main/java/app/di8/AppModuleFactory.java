/*
 * Dagger factory that produces an AppSession by calling the module's provideTokenStore on every
 * get(). It needs no other inputs, so the module is its only state.
 */
package app.di8;

import app.auth3.AppSession;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModuleFactory implements Factory<AppSession> {
  private final AppModule module;

  public AppModuleFactory(AppModule module) {
    this.module = module;
  }

  public static AppModuleFactory create(AppModule module) {
    return new AppModuleFactory(module);
  }

  public static AppSession provideAppComponent(AppModule instance) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideTokenStore());
  }

  @Override
  public AppSession get() {
    return provideAppComponent(module);
  }
}
