/*
 * Supplies an OkHttp Interceptor from NetworkModule.provideHttpLoggingInterceptor, which takes no
 * arguments, so get() needs only the module.
 */
package app.di8;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.Interceptor;

public final class InterceptorFactory2 implements Factory<Interceptor> {
  private final NetworkModule module;

  public InterceptorFactory2(NetworkModule module) {
    this.module = module;
  }

  public static InterceptorFactory2 create(NetworkModule module) {
    return new InterceptorFactory2(module);
  }

  public static Interceptor provideInterceptor(NetworkModule instance) {
    // A null interceptor from the module raises NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideHttpLoggingInterceptor());
  }

  @Override
  public Interceptor get() {
    return provideInterceptor(module);
  }
}
