/*
 * Builds the Retrofit instance for accounts. get() resolves four providers and passes the results
 * to provideRetrofit, which delegates to AccountRetrofitModule.INSTANCE.provideAccountRetrofit.
 * The settings, HTTP client, Gson builder and IsAFGAccountsV1Enabled use case all feed that one
 * module call, so the module alone decides how they shape the result. The produced type is the
 * Retrofit that AccountsApiFactory takes from its provider.
 */
package account.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.user.CoreBankSettings;

import com.dralevan.lib.bank.accounts.usecases.IsAFGAccountsV1Enabled;
import com.google.gson.GsonBuilder;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class RetrofitFactory implements Factory<Retrofit> {
  /**
   * Providers are stored unresolved, and nothing is fetched until get() runs.
   */
  private final Provider<CoreBankSettings> coreBankSettingsProvider;
  private final Provider<OkHttpClient> okHttpClientProvider;
  private final Provider<GsonBuilder> gsonBuilderProvider;
  private final Provider<IsAFGAccountsV1Enabled> isAFGAccountsV1EnabledProvider;

  public RetrofitFactory(Provider<CoreBankSettings> coreBankSettingsProvider, Provider<OkHttpClient> okHttpClientProvider,
      Provider<GsonBuilder> gsonBuilderProvider, Provider<IsAFGAccountsV1Enabled> isAFGAccountsV1EnabledProvider) {
    this.coreBankSettingsProvider = coreBankSettingsProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.gsonBuilderProvider = gsonBuilderProvider;
    this.isAFGAccountsV1EnabledProvider = isAFGAccountsV1EnabledProvider;
  }

  /**
   * The argument order matches the constructor. All four provider types differ, so swapping two of
   * them fails to compile instead of miswiring.
   */
  public static RetrofitFactory create(Provider<CoreBankSettings> coreBankSettingsProvider, Provider<OkHttpClient> okHttpClientProvider,
      Provider<GsonBuilder> gsonBuilderProvider, Provider<IsAFGAccountsV1Enabled> isAFGAccountsV1EnabledProvider) {
    return new RetrofitFactory(coreBankSettingsProvider, okHttpClientProvider, gsonBuilderProvider, isAFGAccountsV1EnabledProvider);
  }

  /**
   * Providers are resolved left to right. If one throws, the later ones are never asked and the
   * module call does not happen.
   */
  @Override
  public Retrofit get() {
    return provideRetrofit(coreBankSettingsProvider.get(), okHttpClientProvider.get(), gsonBuilderProvider.get(),
        isAFGAccountsV1EnabledProvider.get());
  }

  public static Retrofit provideRetrofit(CoreBankSettings coreBankSettings,
      OkHttpClient okHttpClient, GsonBuilder gsonBuilder,
      IsAFGAccountsV1Enabled isAFGAccountsV1Enabled) {
    // Routed through Preconditions.checkNotNullFromProvides so a null Retrofit from the module fails at provision time.
    return Preconditions.checkNotNullFromProvides(AccountRetrofitModule.INSTANCE.provideAccountRetrofit(coreBankSettings,
        okHttpClient, gsonBuilder, isAFGAccountsV1Enabled));
  }
}
