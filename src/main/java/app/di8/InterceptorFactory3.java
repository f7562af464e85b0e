/*
 * Wraps NetworkModule.provideWealthRequestInterceptor as a Factory of Interceptor. It needs only
 * an Android Context from its provider and rejects a null module result.
 */
package app.di8;

import dagger.internal.Preconditions;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.Interceptor;

public final class InterceptorFactory3 implements Factory<Interceptor> {
  private final NetworkModule module;

  private final Provider<Context> context;

  public InterceptorFactory3(NetworkModule module, Provider<Context> context) {
    this.module = module;
    this.context = context;
  }

  public static InterceptorFactory3 create(NetworkModule module, Provider<Context> context) {
    return new InterceptorFactory3(module, context);
  }

  public static Interceptor provideInterceptor(NetworkModule module, Context context) {
    return Preconditions.checkNotNullFromProvides(module.provideWealthRequestInterceptor(context));
  }

  @Override
  public Interceptor get() {
    // The Context is resolved on each call and the module runs every time, so no interceptor is
    // cached in this class.
    return provideInterceptor(module, context.get());
  }
}
