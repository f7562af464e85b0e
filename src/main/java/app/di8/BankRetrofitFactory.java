package app.di8;

import com.google.gson.Gson;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Supplies a Retrofit from provideBankRetrofitService, using a client wrapper and a Gson.
 */
public final class BankRetrofitFactory implements aj0.d_2<Retrofit> {
  private final NetworkModule module;

  private final Provider<OkHttpClient> clientProvider;

  private final Provider<Gson> gsonProvider;

  public BankRetrofitFactory(NetworkModule module, Provider<OkHttpClient> clientProvider,
      Provider<Gson> gsonProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.gsonProvider = gsonProvider;
  }

  public static BankRetrofitFactory create(NetworkModule module,
      Provider<OkHttpClient> clientProvider, Provider<Gson> gsonProvider) {
    return new BankRetrofitFactory(module, clientProvider, gsonProvider);
  }

  /**
   * The client comes as an xi0.a_2 wrapper, so the module decides when to read it.
   */
  public static Retrofit provideRetrofit(NetworkModule instance,
      xi0.a_2<OkHttpClient> client, Gson gson) {
    return aj0.h_2.f(instance.provideBankRetrofitService(client, gson));
  }

  /**
   * Only the client provider goes through aj0.c_2.a; Gson is resolved immediately.
   */
  @Override
  public Retrofit get() {
    return provideRetrofit(module, aj0.c_2.a(clientProvider), gsonProvider.get());
  }
}
