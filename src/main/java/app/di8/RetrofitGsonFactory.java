package app.di8;

import com.google.gson.Gson;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Supplies a Retrofit from provideMortgageRetrofitService, using a client wrapper and a Gson.
 */
public final class RetrofitGsonFactory implements aj0.d_2<Retrofit> {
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
   * The client arrives as an xi0.a_2 wrapper rather than a built OkHttpClient, so the module
   * chooses when to read it.
   */
  public static Retrofit provideRetrofit(NetworkModule instance,
      xi0.a_2<OkHttpClient> client, Gson gson) {
    return aj0.h_2.f(instance.provideMortgageRetrofitService(client, gson));
  }

  /**
   * The client provider is wrapped by aj0.c_2.a, while Gson is resolved immediately.
   */
  @Override
  public Retrofit get() {
    return provideRetrofit(module, aj0.c_2.a(clientProvider), gsonProvider.get());
  }
}
