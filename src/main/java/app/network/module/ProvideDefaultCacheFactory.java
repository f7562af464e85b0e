/*
 * Supplies UserInfoStore from NetworkServiceModule.INSTANCE.provideDefaultCache, which takes no
 * inputs, so the factory holds no state and one shared instance serves.
 */
package app.network.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.injection2.UserInfoStore;

public final class ProvideDefaultCacheFactory implements Factory<UserInfoStore> {
  public static ProvideDefaultCacheFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static UserInfoStore provideDefaultCache() {
    return Preconditions.checkNotNullFromProvides(NetworkServiceModule.INSTANCE.provideDefaultCache());
  }

  @Override
  public UserInfoStore get() {
    return provideDefaultCache();
  }

  /**
   * The holder defers creating the singleton until getInstance first touches it, and JVM class
   * initialization runs that creation once.
   */
  private static final class InstanceHolder {
    private static final ProvideDefaultCacheFactory INSTANCE = new ProvideDefaultCacheFactory();
  }
}
