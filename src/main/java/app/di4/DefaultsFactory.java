/*
 * Supplies the value held by DefaultsModule to the dependency graph; get delegates to the static
 * provideDefaults, so both paths give the same checked result.
 */
package app.di4;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.sanitize.LogRocketController;

public final class DefaultsFactory implements Factory<LogRocketController> {
  public static DefaultsFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static LogRocketController provideDefaults() {
    // The module's value passes through Preconditions.checkNotNullFromProvides before it is returned.
    return Preconditions.checkNotNullFromProvides(DefaultsModule.INSTANCE.getDefaults());
  }

  @Override
  public LogRocketController get() {
    return provideDefaults();
  }

  /**
   * The holder class is initialised on first access to getInstance, so one factory is created
   * lazily without any locking.
   */
  private static final class InstanceHolder {
    private static final DefaultsFactory INSTANCE = new DefaultsFactory();
  }
}
