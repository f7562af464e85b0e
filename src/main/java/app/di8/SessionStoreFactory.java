package app.di8;

import session2.SessionStore;

/**
 * Supplies a SessionStore through the module's provideDirtyFlag.
 */
public final class SessionStoreFactory implements dagger.internal.Factory<SessionStore> {
  private final AppModule module;

  public SessionStoreFactory(AppModule module) {
    this.module = module;
  }

  public static SessionStoreFactory create(AppModule module) {
    return new SessionStoreFactory(module);
  }

  /**
   * The result is whatever the module returns, passed through dagger.internal.Preconditions.checkNotNullFromProvides.
   */
  public static SessionStore provideSessionStore(AppModule instance) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideDirtyFlag());
  }

  @Override
  public SessionStore get() {
    return provideSessionStore(module);
  }
}
