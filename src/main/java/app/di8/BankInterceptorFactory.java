/*
 * Supplies an OkHttp Interceptor by passing a Context and a SessionStore to
 * NetworkModule.provideBankRequestInterceptor. get() reads both providers and forwards to the
 * static provideInterceptor, where Dagger's checkNotNullFromProvides turns a null module result
 * into a NullPointerException.
 */
package app.di8;

import android.content.Context;

import javax.inject.Provider;

import okhttp3.Interceptor;

import session2.SessionStore;

public final class BankInterceptorFactory implements dagger.internal.Factory<Interceptor> {
  private final NetworkModule module;

  private final Provider<Context> contextProvider;

  /**
   * Despite its name, this provider yields the SessionStore that the module receives, not an
   * interceptor.
   */
  private final Provider<SessionStore> interceptorProvider;

  public BankInterceptorFactory(NetworkModule module, Provider<Context> contextProvider,
      Provider<SessionStore> interceptorProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.interceptorProvider = interceptorProvider;
  }

  public static BankInterceptorFactory create(NetworkModule module,
      Provider<Context> contextProvider, Provider<SessionStore> interceptorProvider) {
    return new BankInterceptorFactory(module, contextProvider, interceptorProvider);
  }

  public static Interceptor provideInterceptor(NetworkModule instance, Context context,
      SessionStore timeoutTracker) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideBankRequestInterceptor(context, timeoutTracker));
  }

  @Override
  public Interceptor get() {
    // Reads both providers and calls the module on every get(); this factory keeps no instance
    // between calls.
    return provideInterceptor(module, contextProvider.get(), interceptorProvider.get());
  }
}
