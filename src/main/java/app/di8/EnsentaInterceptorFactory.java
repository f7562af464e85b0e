/*
 * Supplies an OkHttp Interceptor by passing a Context and a SessionStore to
 * NetworkModule.provideBankEnsentaRequestInterceptor. get() resolves both dependencies from
 * providers and forwards them to the static provideInterceptor, where a null module result raises
 * a NullPointerException.
 */
package app.di8;

import android.content.Context;

import javax.inject.Provider;

import okhttp3.Interceptor;

import session2.SessionStore;

public final class EnsentaInterceptorFactory implements dagger.internal.Factory<Interceptor> {
  private final NetworkModule module;

  private final Provider<Context> contextProvider;

  /**
   * Yields the SessionStore given to the module, not an interceptor as the name suggests.
   */
  private final Provider<SessionStore> interceptorProvider;

  public EnsentaInterceptorFactory(NetworkModule module, Provider<Context> contextProvider,
      Provider<SessionStore> interceptorProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.interceptorProvider = interceptorProvider;
  }

  public static EnsentaInterceptorFactory create(NetworkModule module,
      Provider<Context> contextProvider, Provider<SessionStore> interceptorProvider) {
    return new EnsentaInterceptorFactory(module, contextProvider, interceptorProvider);
  }

  public static Interceptor provideInterceptor(NetworkModule instance, Context context,
      SessionStore store) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideBankEnsentaRequestInterceptor(context, store));
  }

  @Override
  public Interceptor get() {
    // Both providers are read on each call and nothing is cached by this factory.
    return provideInterceptor(module, contextProvider.get(), interceptorProvider.get());
  }
}
