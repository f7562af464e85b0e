package app.di8;

import aj0.h_2;

import app.auth3.AppSession;
import app.user.SessionHandler;

/**
 * Static-only helper; the caller must supply the AppSession directly.
 */
public final class AccountRepositoryFactory {
  public static SessionHandler provideAccountRepository(AppModule module, AppSession store) {
    return h_2.f(module.provideSettings(store));
  }
}
