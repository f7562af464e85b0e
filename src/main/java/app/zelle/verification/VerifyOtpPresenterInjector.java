package app.zelle.verification;

import app.mapping.SessionState;

/**
 * Static setters for VerifyOtpPresenter's injected fields (called by app.injection.AppComponentImpl).
 */
public final class VerifyOtpPresenterInjector {
  public static void injectService(VerifyOtpPresenter instance, SessionState value) {
    instance.cache = value;
  }
}
