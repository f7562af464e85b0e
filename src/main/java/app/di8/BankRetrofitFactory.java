package app.di8;

import com.google.gson.Gson;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Supplies a Retrofit from provideBankRetrofitService, using a client wrapper and a Gson.
 */
public final class BankRetrofitFactory implements dagger.internal.Factory<Retrofit> {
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
   * The client comes as an dagger.Lazy wrapper, so the module decides when to read it.
   */
  public static Retrofit provideRetrofit(NetworkModule instance,
      dagger.Lazy<OkHttpClient> client, Gson gson) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideBankRetrofitService(client, gson));
  }

  /**
   * Only the client provider goes through dagger.internal.DoubleCheck.lazy; Gson is resolved immediately.
   */
  @Override
  public Retrofit get() {
    return provideRetrofit(module, dagger.internal.DoubleCheck.lazy(clientProvider), gsonProvider.get());
  }
}
