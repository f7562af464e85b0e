/*
 * Builds an AuthManager by handing an AppSession, pulled from its provider on each get(), to the
 * module's provideAuthManager. AppModuleFactory, a Factory of AppSession, can fill that provider,
 * giving a two-step chain: session first, then manager.
 */
package app.di8;

import app.auth3.AppSession;
import app.auth3.AuthManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AuthManagerFactory implements Factory<AuthManager> {
  private final AppModule module;

  private final Provider<AppSession> dataSourceProvider;

  public AuthManagerFactory(AppModule module,
      Provider<AppSession> dataSourceProvider) {
    this.module = module;
    this.dataSourceProvider = dataSourceProvider;
  }

  public static AuthManagerFactory create(AppModule module,
      Provider<AppSession> dataSourceProvider) {
    return new AuthManagerFactory(module, dataSourceProvider);
  }

  public static AuthManager provideAuthManager(AppModule instance, AppSession appSession) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideAuthManager(appSession));
  }

  @Override
  public AuthManager get() {
    return provideAuthManager(module, dataSourceProvider.get());
  }
}
