/*
 * Static entry that passes the settings and a lazy OkHttpClient to CmsServiceModule's help
 * Retrofit method; a null result throws NullPointerException through checkNotNullFromProvides.
 */
package servicemodule;

import app.user.CoreBankSettings;
import dagger.Lazy;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * Provides the help-topics Retrofit of CmsServiceModule (help base URL).
 */
public final class OtherRetrofitFactory {
  private OtherRetrofitFactory() {
  }

  public static Retrofit provideRetrofit(CoreBankSettings coreBankSettings, Lazy<OkHttpClient> okHttpClient) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(CmsServiceModule.INSTANCE.provideHelpRetrofit(coreBankSettings, okHttpClient));
  }
}
