/*
 * Supplies UserInfoApi by passing the Retrofit instance from its provider to
 * NetworkServiceModule.INSTANCE.provideBankService. Each get() reads the provider again. A null
 * result from the module raises an exception instead of being injected.
 */
package app.network.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.userinfo.UserInfoApi;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ProvideBankServiceFactory implements Factory<UserInfoApi> {
  private final Provider<Retrofit> retrofitProvider;

  public ProvideBankServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static ProvideBankServiceFactory create(Provider<Retrofit> retrofitProvider) {
    return new ProvideBankServiceFactory(retrofitProvider);
  }

  public static UserInfoApi provideBankService(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetworkServiceModule.INSTANCE.provideBankService(retrofit));
  }

  @Override
  public UserInfoApi get() {
    return provideBankService(retrofitProvider.get());
  }
}
