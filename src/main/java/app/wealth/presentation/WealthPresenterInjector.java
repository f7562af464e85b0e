/*
 * Sets AddTokenFragment's cache to a SessionState and its presenter field to a WealthView by
 * direct field assignment.
 */
package app.wealth.presentation;

import app.mapping.SessionState;

public final class WealthPresenterInjector {

  public static void injectInteractor(AddTokenFragment instance, SessionState cache) {
    instance.cache = cache;
  }

  public static void injectView(AddTokenFragment instance, WealthView view) {
    instance.presenter = view;
  }
}
