/*
 * Supplies an OkHttp Interceptor built from a Context and HeaderMaps by
 * NetworkModule.provideApigeeRequestInterceptor. get() resolves both from their providers and
 * forwards them to the static provideInterceptor, which throws NullPointerException if the module
 * returns null.
 */
package app.di8;

import android.content.Context;

import javax.inject.Provider;

import okhttp3.Interceptor;

import session2.HeaderMaps;

public final class InterceptorContextFactory implements dagger.internal.Factory<Interceptor> {
  private final NetworkModule module;

  private final Provider<Context> contextProvider;

  /**
   * Despite its name, this provider yields the HeaderMaps the module receives.
   */
  private final Provider<HeaderMaps> interceptorProvider;

  public InterceptorContextFactory(NetworkModule module, Provider<Context> contextProvider,
      Provider<HeaderMaps> interceptorProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.interceptorProvider = interceptorProvider;
  }

  public static InterceptorContextFactory create(NetworkModule module,
      Provider<Context> contextProvider, Provider<HeaderMaps> interceptorProvider) {
    return new InterceptorContextFactory(module, contextProvider, interceptorProvider);
  }

  public static Interceptor provideInterceptor(NetworkModule instance, Context context,
      HeaderMaps headerMaps) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideApigeeRequestInterceptor(context, headerMaps));
  }

  @Override
  public Interceptor get() {
    // Context is read first, then HeaderMaps; nothing is cached between calls.
    return provideInterceptor(module, contextProvider.get(), interceptorProvider.get());
  }
}
