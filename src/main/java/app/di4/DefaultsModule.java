/*
 * Provides getDefaults, which returns the same shared INSTANCE of the returned type on every call.
 */
package app.di4;

import app.sanitize.LogRocketController;

public final class DefaultsModule {
  public static final DefaultsModule INSTANCE = new DefaultsModule();

  private DefaultsModule() {}

  public LogRocketController getDefaults() {
    return LogRocketController.INSTANCE;
  }
}
