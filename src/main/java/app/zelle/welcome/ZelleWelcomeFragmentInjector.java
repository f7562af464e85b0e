package app.zelle.welcome;

import app.mapping.SessionState;

/**
 * Static setters for ZelleWelcomeFragment's injected fields (called by app.injection.AppComponentImpl).
 */
public final class ZelleWelcomeFragmentInjector {
  public static void injectService(ZelleWelcomeFragment instance, SessionState value) {
    instance.cache = value;
  }
}
