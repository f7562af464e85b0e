/*
 * Stores a SessionState into the cache field of NonCompliantFragment by direct assignment.
 */
package app.wealth.presentation;

import app.mapping.SessionState;

public final class WealthInteractorInjector {
  public static void injectInteractor(NonCompliantFragment instance, SessionState cache) {
    instance.cache = cache;
  }
}
