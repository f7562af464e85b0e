/*
 * Passes the Application to AppModule.provideResources and returns its Resources. A null result
 * throws.
 */
package app.injection;

import android.app.Application;
import android.content.res.Resources;

/**
 * Provides the application's Resources (AppModule.provideResources).
 */
public final class ResourcesProvider {
  /**
   * The class cannot be instantiated; only the static call is used.
   */
  private ResourcesProvider() {
  }

  public static Resources getResources(Application application) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.Companion.provideResources(application));
  }
}
