/*
 * Provides SessionState from ZelleModule.provideZelleCache, which takes no arguments, so the
 * module is the only state this factory keeps.
 */
package app.di8;

import dagger.internal.Preconditions;

import app.mapping.SessionState;

import dagger.internal.Factory;

public final class ServiceFactory2 implements Factory<SessionState> {
  private final ZelleModule module;

  public ServiceFactory2(ZelleModule module) {
    this.module = module;
  }

  public static ServiceFactory2 create(ZelleModule module) {
    return new ServiceFactory2(module);
  }

  public static SessionState provideService(ZelleModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideZelleCache());
  }

  @Override
  public SessionState get() {
    // The module runs on each call, so a new SessionState can result each time unless scoping
    // elsewhere caches it.
    return provideService(module);
  }
}
