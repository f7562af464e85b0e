/*
 * Static-only bridge: asks AppModule for a SessionHandler built from the given AppSession and
 * rejects a null result.
 */
package app.di8;

import dagger.internal.Preconditions;

import app.auth3.AppSession;
import app.user.SessionHandler;

public final class AccountRepositoryFactory {
  public static SessionHandler provideAccountRepository(AppModule module, AppSession store) {
    return Preconditions.checkNotNullFromProvides(module.provideSettings(store));
  }
}
