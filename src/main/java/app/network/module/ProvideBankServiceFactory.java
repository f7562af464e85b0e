package app.network.module;

import aj0.d_2;
import aj0.h_2;
import app.userinfo.UserInfoApi;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Builds the UserInfoApi from the Retrofit instance held by retrofitProvider; the class name and
 * the provided type differ.
 */
public final class ProvideBankServiceFactory implements d_2<UserInfoApi> {
  private final Provider<Retrofit> retrofitProvider;

  public ProvideBankServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static ProvideBankServiceFactory create(Provider<Retrofit> retrofitProvider) {
    return new ProvideBankServiceFactory(retrofitProvider);
  }

  /**
   * Static so callers holding a Retrofit can build the API without a factory instance.
   */
  public static UserInfoApi provideBankService(Retrofit retrofit) {
    return h_2.f(NetworkServiceModule.INSTANCE.provideBankService(retrofit));
  }

  @Override
  public UserInfoApi get() {
    // The Retrofit is fetched from the provider at each call, not at construction.
    return provideBankService(retrofitProvider.get());
  }
}
