package app.zelle.verification;

import app.mapping.SessionState;

/**
 * Static setters for DeleteTokenFragment's injected fields (called by app.injection.AppComponentImpl).
 */
public final class DeleteTokenFragmentInjector {
  public static void injectService(DeleteTokenFragment instance, SessionState value) {
    instance.cache = value;
  }

  public static void injectPresenter(DeleteTokenFragment instance, DeleteTokenActions value) {
    instance.presenter = value;
  }
}
