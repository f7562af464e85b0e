/*
 * Supplies an OkHttp Interceptor from NetworkModule.provideBankNoRefererInterceptor, given a
 * Context and a SessionStore. get() resolves both providers and forwards to the static
 * provideInterceptor, where checkNotNullFromProvides throws NullPointerException if the module
 * returns null.
 */
package app.di8;

import android.content.Context;

import javax.inject.Provider;

import okhttp3.Interceptor;

import session2.SessionStore;

public final class NoRefererInterceptorFactory implements dagger.internal.Factory<Interceptor> {
  private final NetworkModule module;

  private final Provider<Context> contextProvider;

  /**
   * Holds the SessionStore passed to the module as timeoutTracker, not an interceptor.
   */
  private final Provider<SessionStore> interceptorProvider;

  public NoRefererInterceptorFactory(NetworkModule module, Provider<Context> contextProvider,
      Provider<SessionStore> interceptorProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.interceptorProvider = interceptorProvider;
  }

  public static NoRefererInterceptorFactory create(NetworkModule module,
      Provider<Context> contextProvider, Provider<SessionStore> interceptorProvider) {
    return new NoRefererInterceptorFactory(module, contextProvider, interceptorProvider);
  }

  public static Interceptor provideInterceptor(NetworkModule instance, Context context,
      SessionStore timeoutTracker) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideBankNoRefererInterceptor(context, timeoutTracker));
  }

  @Override
  public Interceptor get() {
    // Each call reads both providers and asks the module anew; no instance is kept.
    return provideInterceptor(module, contextProvider.get(), interceptorProvider.get());
  }
}
