/*
 * Dagger Factory for an OkHttp Interceptor: get() resolves a Context from its provider and asks
 * NetworkModule for the invest request interceptor built from it.
 */
package app.di8;

import android.content.Context;

import javax.inject.Provider;

import okhttp3.Interceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InterceptorFactory implements Factory<Interceptor> {
  private final NetworkModule module;

  private final Provider<Context> context;

  public InterceptorFactory(NetworkModule module, Provider<Context> context) {
    this.module = module;
    this.context = context;
  }

  public static InterceptorFactory create(NetworkModule module, Provider<Context> context) {
    return new InterceptorFactory(module, context);
  }

  /**
   * A null interceptor from the module fails here with NullPointerException before any consumer
   * receives it.
   */
  public static Interceptor provideInstance(NetworkModule module, Context context) {
    return Preconditions.checkNotNullFromProvides(module.provideInvestRequestInterceptor(context));
  }

  @Override
  public Interceptor get() {
    return provideInstance(module, context.get());
  }
}
