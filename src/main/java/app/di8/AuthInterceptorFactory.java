/*
 * Supplies an OkHttp Interceptor by passing an Android Context and a SessionStore to
 * NetworkModule.provideDownloadRequestInterceptor. get resolves both providers, Context first and
 * then SessionStore, and delegates to the static method, which enforces a non-null result.
 */
package app.di8;

import dagger.internal.Preconditions;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.Interceptor;

import session2.SessionStore;

public final class AuthInterceptorFactory implements Factory<Interceptor> {
  private final NetworkModule module;

  private final Provider<Context> context;

  private final Provider<SessionStore> authConfig;

  public AuthInterceptorFactory(NetworkModule module, Provider<Context> context,
      Provider<SessionStore> authConfig) {
    this.module = module;
    this.context = context;
    this.authConfig = authConfig;
  }

  public static AuthInterceptorFactory create(NetworkModule module, Provider<Context> context,
      Provider<SessionStore> authConfig) {
    return new AuthInterceptorFactory(module, context, authConfig);
  }

  public static Interceptor provideAuthInterceptor(NetworkModule module, Context context,
      SessionStore authConfig) {
    return Preconditions.checkNotNullFromProvides(module.provideDownloadRequestInterceptor(context, authConfig));
  }

  @Override
  public Interceptor get() {
    // Nothing is cached in this factory: each get yields a new Interceptor unless the module
    // itself returns a shared one.
    return provideAuthInterceptor(module, context.get(), authConfig.get());
  }
}
