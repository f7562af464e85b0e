/*
 * Supplies a StethoInterceptor from NetworkModule.provideStethoInterceptor, reached through get()
 * or the static method.
 */
package app.di8;

import com.facebook.stetho.okhttp3.StethoInterceptor;

public final class StethoInterceptorFactory implements dagger.internal.Factory<StethoInterceptor> {
  private final NetworkModule module;

  public StethoInterceptorFactory(NetworkModule module) {
    this.module = module;
  }

  public static StethoInterceptorFactory create(NetworkModule module) {
    return new StethoInterceptorFactory(module);
  }

  /**
   * Needs only the module; the result passes through dagger.internal.Preconditions.checkNotNullFromProvides.
   */
  public static StethoInterceptor provideStethoInterceptor(NetworkModule instance) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideStethoInterceptor());
  }

  @Override
  public StethoInterceptor get() {
    // Each call asks the module again; nothing is cached by the factory.
    return provideStethoInterceptor(module);
  }
}
