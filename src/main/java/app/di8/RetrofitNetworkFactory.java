/*
 * Produces a Retrofit from NetworkModule.provideRetrofit using both a Lazy OkHttpClient and a
 * Context. The two dependencies are treated differently: the client is deferred behind
 * DoubleCheck.lazy, while the Context is fetched eagerly from its provider on every get().
 */
package app.di8;

import android.content.Context;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class RetrofitNetworkFactory implements Factory<Retrofit> {
  private final NetworkModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Context> contextProvider;

  public RetrofitNetworkFactory(
      NetworkModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Context> contextProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.contextProvider = contextProvider;
  }

  public static RetrofitNetworkFactory create(
      NetworkModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Context> contextProvider) {
    return new RetrofitNetworkFactory(module, okHttpClientProvider, contextProvider);
  }

  public static Retrofit provideRetrofitWithContext(
      NetworkModule instance, Lazy<OkHttpClient> okHttpClient, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideRetrofit(okHttpClient, context));
  }

  @Override
  public Retrofit get() {
    // Argument order matters for timing only: the Lazy is created first without calling the client
    // provider, then contextProvider.get() runs, then the module.
    return provideRetrofitWithContext(module, DoubleCheck.lazy(okHttpClientProvider), contextProvider.get());
  }
}
