/*
 * Fills PrimaryEmailUpdateFragment's presenter and session-state fields for the generated
 * component. The two setters touch different fields, so they can run in either order.
 */
package app.zelle.profile;

import app.mapping.SessionState;

/**
 * Static setters for PrimaryEmailUpdateFragment's injected fields (called by app.injection.AppComponentImpl).
 */
public final class PrimaryEmailUpdateFragmentInjector {
  public static void injectPresenter(PrimaryEmailUpdateFragment instance, PrimaryEmailUpdatePresenter value) {
    instance.presenter = value;
  }

  public static void injectService(PrimaryEmailUpdateFragment instance, SessionState value) {
    instance.cache = value;
  }
}
