/*
 * Builds a Retrofit through NetworkModule.provideWealthRetrofitService from an OkHttpClient
 * provider, which get wraps in a DoubleCheck Lazy before handing it over.
 */
package app.di8;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import dagger.Lazy;
import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class SecureRetrofitFactory implements Factory<Retrofit> {
  private final NetworkModule module;

  /**
   * The provider itself is stored so that no client is created when the factory is constructed.
   */
  private final Provider<OkHttpClient> okHttpClient;

  public SecureRetrofitFactory(NetworkModule module, Provider<OkHttpClient> okHttpClient) {
    this.module = module;
    this.okHttpClient = okHttpClient;
  }

  public static SecureRetrofitFactory create(NetworkModule module,
      Provider<OkHttpClient> okHttpClient) {
    return new SecureRetrofitFactory(module, okHttpClient);
  }

  public static Retrofit provideSecureRetrofit(NetworkModule module,
      Lazy<OkHttpClient> okHttpClient) {
    // Within one provision the Lazy returns the same client however often the module reads it; the
    // next get makes a new Lazy.
    return Preconditions.checkNotNullFromProvides(module.provideWealthRetrofitService(okHttpClient));
  }

  @Override
  public Retrofit get() {
    // DoubleCheck.lazy turns the provider into a Lazy; resolution is deferred until the module calls get on
    // it.
    return provideSecureRetrofit(module, DoubleCheck.lazy(okHttpClient));
  }
}
