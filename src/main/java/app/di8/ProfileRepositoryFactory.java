package app.di8;

import aj0.h_2;

import app.auth3.AppSession;
import app.user.VisibilityListener;

/**
 * Static-only helper; the caller supplies the AppSession used to build the cache.
 */
public final class ProfileRepositoryFactory {
  public static VisibilityListener provideProfileRepository(AppModule module, AppSession api) {
    return h_2.f(module.provideCache(api));
  }
}
