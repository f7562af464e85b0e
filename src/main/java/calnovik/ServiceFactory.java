/*
 * Builds the PelmeVoApi by passing the Retrofit instance from its provider to the ApiModule's
 * providePelmeVoApi. A null result is rejected by checkNotNullFromProvides, which throws.
 */
package calnovik;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import pelmevo.PelmeVoApi;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ServiceFactory implements Factory<PelmeVoApi> {
  private final PelmeVoComponent.ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ServiceFactory(PelmeVoComponent.ApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static ServiceFactory create(PelmeVoComponent.ApiModule module, Provider<Retrofit> retrofitProvider) {
    return new ServiceFactory(module, retrofitProvider);
  }

  public static PelmeVoApi provideService(PelmeVoComponent.ApiModule instance,
      Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.providePelmeVoApi(retrofit));
  }

  @Override
  public PelmeVoApi get() {
    // Retrofit is fetched on every get(), so any reuse depends on that provider's scope.
    return provideService(module, retrofitProvider.get());
  }
}
