package app.zelle.verification;

import app.mapping.SessionState;

/**
 * Static setters for OtpValidationFragment's injected fields (called by app.injection.AppComponentImpl).
 */
public final class OtpValidationFragmentInjector {
  public static void injectPresenter(OtpValidationFragment instance, TokenPresenterContract value) {
    instance.presenter = value;
  }

  public static void injectService(OtpValidationFragment instance, SessionState value) {
    instance.cache = value;
  }
}
