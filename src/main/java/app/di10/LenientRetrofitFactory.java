/*
 * Builds the Retrofit returned by AppComponentImpl.getRetrofit by passing server settings, an
 * OkHttpClient and the Gson from LenientGsonFactory to NetworkModule.provideRetrofit. The three
 * inputs are held as providers and read only when get runs, so creating the factory does no work.
 */
package app.di10;

import com.google.gson.Gson;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import app.user.CoreBankSettings;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LenientRetrofitFactory implements Factory<Retrofit> {
  private final Provider<CoreBankSettings> serverConfigProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Gson> gsonProvider;

  public LenientRetrofitFactory(Provider<CoreBankSettings> serverConfigProvider,
      Provider<OkHttpClient> okHttpClientProvider, Provider<Gson> gsonProvider) {
    this.serverConfigProvider = serverConfigProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.gsonProvider = gsonProvider;
  }

  public static LenientRetrofitFactory create(Provider<CoreBankSettings> serverConfigProvider,
      Provider<OkHttpClient> okHttpClientProvider, Provider<Gson> gsonProvider) {
    return new LenientRetrofitFactory(serverConfigProvider, okHttpClientProvider, gsonProvider);
  }

  /**
   * Static entry used by get; a null Retrofit from NetworkModule.provideRetrofit throws
   * NullPointerException instead of being handed out.
   */
  public static Retrofit provideLenientRetrofit(CoreBankSettings serverConfig, OkHttpClient okHttpClient,
      Gson gson) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideRetrofit(serverConfig, okHttpClient, gson));
  }

  @Override
  public Retrofit get() {
    // Resolves all three providers on each call; in the component the Gson is memoized, while
    // settings and client are fetched from the module again.
    return provideLenientRetrofit(serverConfigProvider.get(), okHttpClientProvider.get(), gsonProvider.get());
  }
}
