package app.di4;

import aj0.d_2;
import aj0.h_2;
import app.sanitize.LogRocketController;

/**
 * Stateless factory; get and provideDefaults return the same instance each time.
 */
public final class DefaultsFactory implements d_2<LogRocketController> {
  public static DefaultsFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static LogRocketController provideDefaults() {
    // The module's value passes through h_2.f before it is returned.
    return h_2.f(DefaultsModule.INSTANCE.getDefaults());
  }

  @Override
  public LogRocketController get() {
    return provideDefaults();
  }

  /**
   * Holder idiom: the JVM creates the instance lazily and thread-safely the first time getInstance
   * runs.
   */
  private static final class InstanceHolder {
    private static final DefaultsFactory INSTANCE = new DefaultsFactory();
  }
}
