package app.zelle.verification;

import app.mapping.SessionState;

/**
 * Static setters for VerifyCodeFragment's injected fields (called by app.injection.AppComponentImpl).
 */
public final class VerifyCodeFragmentInjector {
  public static void injectPresenter(VerifyCodeFragment instance, VerifyOtpActions value) {
    instance.presenter = value;
  }

  public static void injectService(VerifyCodeFragment instance, SessionState value) {
    instance.cache = value;
  }
}
