package app.di8;

import com.google.gson.Gson;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Supplies a Retrofit from provideApigeeRetrofitService, using a client wrapper and a Gson.
 */
public final class ApigeeRetrofitFactory implements dagger.internal.Factory<Retrofit> {
  private final NetworkModule module;

  private final Provider<OkHttpClient> clientProvider;

  private final Provider<Gson> gsonProvider;

  public ApigeeRetrofitFactory(NetworkModule module, Provider<OkHttpClient> clientProvider,
      Provider<Gson> gsonProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.gsonProvider = gsonProvider;
  }

  public static ApigeeRetrofitFactory create(NetworkModule module,
      Provider<OkHttpClient> clientProvider, Provider<Gson> gsonProvider) {
    return new ApigeeRetrofitFactory(module, clientProvider, gsonProvider);
  }

  /**
   * The client stays behind an dagger.Lazy wrapper, so the module decides when to read it.
   */
  public static Retrofit provideRetrofit(NetworkModule instance,
      dagger.Lazy<OkHttpClient> client, Gson gson) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideApigeeRetrofitService(client, gson));
  }

  /**
   * Only the client provider is wrapped by dagger.internal.DoubleCheck.lazy; Gson is resolved at once.
   */
  @Override
  public Retrofit get() {
    return provideRetrofit(module, dagger.internal.DoubleCheck.lazy(clientProvider), gsonProvider.get());
  }
}
