/*
 * Supplies AccountsApi objects for injection. get() takes a Retrofit from the stored provider and
 * passes it to provideAccountsApi, which delegates to
 * AccountRetrofitModule.INSTANCE.provideAccountAccessApi.
 */
package account.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.accounts2.AccountsApi;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class AccountsApiFactory implements Factory<AccountsApi> {
  private final Provider<Retrofit> retrofitProvider;

  public AccountsApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static AccountsApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new AccountsApiFactory(retrofitProvider);
  }

  /**
   * The provider is asked on every call, so whether the same Retrofit is reused depends on how
   * that provider is scoped.
   */
  @Override
  public AccountsApi get() {
    return provideAccountsApi(retrofitProvider.get());
  }

  public static AccountsApi provideAccountsApi(Retrofit retrofit) {
    // Preconditions.checkNotNullFromProvides wraps the module result so a null provision fails here instead of later at a
    // use site.
    return Preconditions.checkNotNullFromProvides(AccountRetrofitModule.INSTANCE.provideAccountAccessApi(retrofit));
  }
}
