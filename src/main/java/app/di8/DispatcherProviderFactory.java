/*
 * Supplies a DispatcherProvider from the static GsonModule.provideCatalogRepository; with no
 * module instance to hold, one shared factory comes from getInstance.
 */
package app.di8;

import dispatchers.DispatcherProvider;

public final class DispatcherProviderFactory implements dagger.internal.Factory<DispatcherProvider> {
  public static DispatcherProviderFactory getInstance() {
    return SingletonHolder.INSTANCE;
  }

  public static DispatcherProvider provideDispatcherProvider() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(GsonModule.provideCatalogRepository());
  }

  @Override
  public DispatcherProvider get() {
    return provideDispatcherProvider();
  }

  /**
   * Class initialization runs once, creating the single factory on first getInstance call.
   */
  private static final class SingletonHolder {
    private static final DispatcherProviderFactory INSTANCE = new DispatcherProviderFactory();
  }
}
