package app.di8;

import com.google.gson.Gson;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Supplies a Retrofit from provideMortgageRetrofitService, using a client wrapper and a Gson.
 */
public final class RetrofitGsonFactory implements dagger.internal.Factory<Retrofit> {
  private final NetworkModule module;

  private final Provider<OkHttpClient> clientProvider;

  private final Provider<Gson> gsonProvider;

  public RetrofitGsonFactory(NetworkModule module, Provider<OkHttpClient> clientProvider,
      Provider<Gson> gsonProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.gsonProvider = gsonProvider;
  }

  public static RetrofitGsonFactory create(NetworkModule module,
      Provider<OkHttpClient> clientProvider, Provider<Gson> gsonProvider) {
    return new RetrofitGsonFactory(module, clientProvider, gsonProvider);
  }

  /**
   * The client arrives as an dagger.Lazy wrapper rather than a built OkHttpClient, so the module
   * chooses when to read it.
   */
  public static Retrofit provideRetrofit(NetworkModule instance,
      dagger.Lazy<OkHttpClient> client, Gson gson) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideMortgageRetrofitService(client, gson));
  }

  /**
   * The client provider is wrapped by dagger.internal.DoubleCheck.lazy, while Gson is resolved immediately.
   */
  @Override
  public Retrofit get() {
    return provideRetrofit(module, dagger.internal.DoubleCheck.lazy(clientProvider), gsonProvider.get());
  }
}
