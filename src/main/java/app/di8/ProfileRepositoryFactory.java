/*
 * Static bridge that asks AppModule.provideCache for a VisibilityListener built from the
 * AppSession and fails on a null result.
 */
package app.di8;

import dagger.internal.Preconditions;

import app.auth3.AppSession;
import app.user.VisibilityListener;

public final class ProfileRepositoryFactory {
  public static VisibilityListener provideProfileRepository(AppModule module, AppSession api) {
    return Preconditions.checkNotNullFromProvides(module.provideCache(api));
  }
}
