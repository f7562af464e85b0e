/*
 * Provides a UserRoleProvider from AppModule.provideTokens, which needs no dependencies, and
 * rejects a null result before returning it.
 */
package app.di8;

import dagger.internal.Preconditions;

import app.user.UserRoleProvider;

import dagger.internal.Factory;

public final class SettingsFactory implements Factory<UserRoleProvider> {
  private final AppModule module;

  public SettingsFactory(AppModule module) {
    this.module = module;
  }

  public static SettingsFactory create(AppModule module) {
    return new SettingsFactory(module);
  }

  public static UserRoleProvider provideSettings(AppModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideTokens());
  }

  @Override
  public UserRoleProvider get() {
    // There is no caching here; each call asks the module again.
    return provideSettings(module);
  }
}
