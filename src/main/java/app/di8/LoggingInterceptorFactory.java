/*
 * Produces an OkHttp Interceptor from a Context and a SessionStore via
 * NetworkModule.provideMortgagePrefillInterceptor. Both dependencies are resolved from their
 * providers on every get(), before the module runs, and the result is null-checked.
 */
package app.di8;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;

import session2.SessionStore;

public final class LoggingInterceptorFactory implements Factory<Interceptor> {
  private final NetworkModule module;

  private final Provider<Context> contextProvider;

  /**
   * Typed as a SessionStore provider; its value becomes the second argument to the module method.
   */
  private final Provider<SessionStore> loggerProvider;

  public LoggingInterceptorFactory(
      NetworkModule module,
      Provider<Context> contextProvider,
      Provider<SessionStore> loggerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.loggerProvider = loggerProvider;
  }

  public static LoggingInterceptorFactory create(
      NetworkModule module,
      Provider<Context> contextProvider,
      Provider<SessionStore> loggerProvider) {
    return new LoggingInterceptorFactory(module, contextProvider, loggerProvider);
  }

  public static Interceptor provideLoggingInterceptor(
      NetworkModule instance, Context context, SessionStore sessionStore) {
    return Preconditions.checkNotNullFromProvides(instance.provideMortgagePrefillInterceptor(context, sessionStore));
  }

  @Override
  public Interceptor get() {
    // Context is fetched before SessionStore because Java evaluates arguments left to right; both
    // are resolved before the module call.
    return provideLoggingInterceptor(module, contextProvider.get(), loggerProvider.get());
  }
}
