/*
 * Builds the Retrofit behind AppComponentImpl.getRetrofitV2 and getCardControls by passing server
 * settings, an OkHttpClient and the Gson from GsonFactory to NetworkModule.provideRetrofitV2. The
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

public final class RetrofitFactory implements Factory<Retrofit> {
  private final Provider<CoreBankSettings> serverConfigProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Gson> gsonProvider;

  public RetrofitFactory(Provider<CoreBankSettings> serverConfigProvider,
      Provider<OkHttpClient> okHttpClientProvider, Provider<Gson> gsonProvider) {
    this.serverConfigProvider = serverConfigProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.gsonProvider = gsonProvider;
  }

  public static RetrofitFactory create(Provider<CoreBankSettings> serverConfigProvider,
      Provider<OkHttpClient> okHttpClientProvider, Provider<Gson> gsonProvider) {
    return new RetrofitFactory(serverConfigProvider, okHttpClientProvider, gsonProvider);
  }

  /**
   * Static entry used by get; a null Retrofit from provideRetrofitV2 throws NullPointerException
   * rather than being returned.
   */
  public static Retrofit provideRetrofit(CoreBankSettings serverConfig, OkHttpClient okHttpClient,
      Gson gson) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideRetrofitV2(serverConfig, okHttpClient, gson));
  }

  @Override
  public Retrofit get() {
    // Reads every provider anew per call, so caching of the result relies on the component's
    // DoubleCheck wrapper.
    return provideRetrofit(serverConfigProvider.get(), okHttpClientProvider.get(), gsonProvider.get());
  }
}
