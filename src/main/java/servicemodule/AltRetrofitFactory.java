/*
 * Static entry that passes the settings and a lazy OkHttpClient to CmsServiceModule's assets
 * Retrofit method.
 */
package servicemodule;

import app.user.CoreBankSettings;
import dagger.Lazy;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * Provides the assets Retrofit of CmsServiceModule (content base URL + /assets/).
 */
public final class AltRetrofitFactory {
  private AltRetrofitFactory() {
  }

  /**
   * If the module returns null, checkNotNullFromProvides throws NullPointerException here instead
   * of passing the null on.
   */
  public static Retrofit provideRetrofit(CoreBankSettings coreBankSettings, Lazy<OkHttpClient> okHttpClient) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(CmsServiceModule.INSTANCE.provideAssetsRetrofit(coreBankSettings, okHttpClient));
  }
}
