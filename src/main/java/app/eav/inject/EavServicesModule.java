/*
 * Creates the EAV services API on demand. provideApi wraps a Retrofit provider, and each get()
 * passes that provider's Retrofit to EavModule.INSTANCE.provideEavServicesApi, throwing if the
 * result is null.
 */
package app.eav.inject;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import eav.EavServicesApi;
import javax.inject.Provider;
import retrofit2.Retrofit;

/**
 * Dagger factory of EavModule.provideEavServicesApi: the EAV services API on the Retrofit that the provider gives.
 */
public final class EavServicesModule implements Factory<EavServicesApi> {
  private final Provider<Retrofit> retrofitProvider;

  private EavServicesModule(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static EavServicesModule provideApi(Provider<Retrofit> retrofitProvider) {
    return new EavServicesModule(retrofitProvider);
  }

  @Override
  public EavServicesApi get() {
    // The Retrofit is fetched at call time, not at construction, so the provider decides whether
    // instances are shared.
    return Preconditions.checkNotNullFromProvides(EavModule.INSTANCE.provideEavServicesApi(retrofitProvider.get()));
  }
}
