/*
 * Supplies an OkHttp Interceptor by handing a Context and a SessionStore to
 * NetworkModule.provideCmsRequestInterceptor. get() resolves both dependencies from their
 * providers and routes them through the static provideInterceptor, which rejects a null result
 * with a NullPointerException.
 */
package app.di8;

import android.content.Context;

import javax.inject.Provider;

import okhttp3.Interceptor;

import session2.SessionStore;

public final class CmsInterceptorFactory implements dagger.internal.Factory<Interceptor> {
  private final NetworkModule module;

  private final Provider<Context> contextProvider;

  /**
   * Holds the SessionStore passed to the module, whatever the field name suggests.
   */
  private final Provider<SessionStore> interceptorProvider;

  public CmsInterceptorFactory(NetworkModule module, Provider<Context> contextProvider,
      Provider<SessionStore> interceptorProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.interceptorProvider = interceptorProvider;
  }

  public static CmsInterceptorFactory create(NetworkModule module,
      Provider<Context> contextProvider, Provider<SessionStore> interceptorProvider) {
    return new CmsInterceptorFactory(module, contextProvider, interceptorProvider);
  }

  public static Interceptor provideInterceptor(NetworkModule instance, Context context,
      SessionStore timeoutTracker) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideCmsRequestInterceptor(context, timeoutTracker));
  }

  @Override
  public Interceptor get() {
    // The Context is read before the SessionStore, and nothing is cached, so each call yields what
    // the module builds then.
    return provideInterceptor(module, contextProvider.get(), interceptorProvider.get());
  }
}
