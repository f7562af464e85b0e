/*
 * Factory for the assets Retrofit. get() reads the current CoreBankSettings, wraps the
 * OkHttpClient provider in DoubleCheck.lazy and hands both to AltRetrofitFactory, which calls the
 * module and checks the result for null.
 */
package servicemodule;

import app.user.CoreBankSettings;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * Provides the assets Retrofit of CmsServiceModule; the OkHttpClient is resolved lazily, on the first
 * request. Each get() builds a new Retrofit.
 */
public final class CmsServiceModule_ProvideAssetsRetrofitFactory implements Factory<Retrofit> {
  private final Provider<CoreBankSettings> coreBankSettingsProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public CmsServiceModule_ProvideAssetsRetrofitFactory(Provider<CoreBankSettings> coreBankSettingsProvider, Provider<OkHttpClient> okHttpClientProvider) {
    this.coreBankSettingsProvider = coreBankSettingsProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public Retrofit get() {
    // DoubleCheck.lazy memoises: the client provider runs at most once for this Lazy, when the
    // module first calls get() on it. A new Lazy is made on each call, so separate Retrofits do
    // not share that memo.
    return AltRetrofitFactory.provideRetrofit(coreBankSettingsProvider.get(), DoubleCheck.lazy(okHttpClientProvider));
  }

  /**
   * Only stores the two providers; neither is called until get().
   */
  public static CmsServiceModule_ProvideAssetsRetrofitFactory create(Provider<CoreBankSettings> coreBankSettingsProvider, Provider<OkHttpClient> okHttpClientProvider) {
    return new CmsServiceModule_ProvideAssetsRetrofitFactory(coreBankSettingsProvider, okHttpClientProvider);
  }
}
