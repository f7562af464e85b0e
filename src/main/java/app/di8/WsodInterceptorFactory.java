/*
 * Supplies an OkHttp Interceptor from NetworkModule.provideWsodRequestInterceptor, which needs
 * only a Context. get() reads the Context provider and forwards it to the static
 * provideInterceptor, where a null result raises NullPointerException.
 */
package app.di8;

import android.content.Context;

import javax.inject.Provider;

import okhttp3.Interceptor;

public final class WsodInterceptorFactory implements dagger.internal.Factory<Interceptor> {
  private final NetworkModule module;

  private final Provider<Context> contextProvider;

  public WsodInterceptorFactory(NetworkModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static WsodInterceptorFactory create(NetworkModule module,
      Provider<Context> contextProvider) {
    return new WsodInterceptorFactory(module, contextProvider);
  }

  public static Interceptor provideInterceptor(NetworkModule instance, Context context) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideWsodRequestInterceptor(context));
  }

  @Override
  public Interceptor get() {
    // Unlike the other interceptor factories, no SessionStore or HeaderMaps is read.
    return provideInterceptor(module, contextProvider.get());
  }
}
