/*
 * Provides a UserInfoProvider from AppModule.provideSecureStorage, which takes no arguments, so
 * the factory holds only the module.
 */
package app.di8;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

import provider.UserInfoProvider;

public final class RepositoryFactory2 implements Factory<UserInfoProvider> {
  private final AppModule module;

  public RepositoryFactory2(AppModule module) {
    this.module = module;
  }

  public static RepositoryFactory2 create(AppModule module) {
    return new RepositoryFactory2(module);
  }

  public static UserInfoProvider provideRepository(AppModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideSecureStorage());
  }

  @Override
  public UserInfoProvider get() {
    // The module is called on every get; sharing one instance is left to scoping outside this
    // class.
    return provideRepository(module);
  }
}
