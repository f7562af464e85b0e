package app.di8;

import session2.SessionStore;

/**
 * Supplies a SessionStore through the module's provideTimeoutTracker.
 */
public final class SessionStoreFactory implements aj0.d_2<SessionStore> {
  private final AppModule module;

  public SessionStoreFactory(AppModule module) {
    this.module = module;
  }

  public static SessionStoreFactory create(AppModule module) {
    return new SessionStoreFactory(module);
  }

  /**
   * The result is whatever the module returns, passed through aj0.h_2.f.
   */
  public static SessionStore provideSessionStore(AppModule instance) {
    return aj0.h_2.f(instance.provideTimeoutTracker());
  }

  @Override
  public SessionStore get() {
    return provideSessionStore(module);
  }
}
