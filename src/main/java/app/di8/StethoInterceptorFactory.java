package app.di8;

import com.facebook.stetho.okhttp3.StethoInterceptor;

/**
 * Supplies the StethoInterceptor returned by the module's provideStethoInterceptor.
 */
public final class StethoInterceptorFactory implements aj0.d_2<StethoInterceptor> {
  private final NetworkModule module;

  public StethoInterceptorFactory(NetworkModule module) {
    this.module = module;
  }

  public static StethoInterceptorFactory create(NetworkModule module) {
    return new StethoInterceptorFactory(module);
  }

  /**
   * Needs only the module; the result passes through aj0.h_2.f.
   */
  public static StethoInterceptor provideStethoInterceptor(NetworkModule instance) {
    return aj0.h_2.f(instance.provideStethoInterceptor());
  }

  @Override
  public StethoInterceptor get() {
    return provideStethoInterceptor(module);
  }
}
