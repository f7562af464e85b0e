package account.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.user.CoreBankSettings;

import com.dralevan.lib.bank.accounts.usecases.IsAFGAccountsV1Enabled;
import com.google.gson.GsonBuilder;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class RetrofitFactory implements Factory<Retrofit> {

  /**
   * Builds the accounts Retrofit from settings, client, Gson builder and the
   * IsAFGAccountsV1Enabled use case, which the module receives as well.
   */
  public static Retrofit provideRetrofit(CoreBankSettings coreBankSettings,
      OkHttpClient okHttpClient, GsonBuilder gsonBuilder,
      IsAFGAccountsV1Enabled isAFGAccountsV1Enabled) {
    // Routed through Preconditions.f so a null Retrofit from the module fails at provision time.
    return Preconditions.checkNotNullFromProvides(AccountRetrofitModule.Companion.provideAccountRetrofit(coreBankSettings,
        okHttpClient, gsonBuilder, isAFGAccountsV1Enabled));
  }
}
