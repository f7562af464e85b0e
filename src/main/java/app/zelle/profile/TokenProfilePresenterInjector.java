package app.zelle.profile;

import app.mapping.SessionState;

/**
 * Static setters for TokenProfilePresenter's injected fields (called by app.injection.AppComponentImpl).
 */
public final class TokenProfilePresenterInjector {
  public static void injectService(TokenProfilePresenter instance, SessionState value) {
    instance.cache = value;
  }
}
