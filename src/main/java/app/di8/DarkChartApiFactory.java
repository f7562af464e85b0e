/*
 * Produces a DarkChartApi from a Retrofit supplied per call, delegating construction to a
 * ServiceModule method. Because the Retrofit is requested only inside get(), constructing this
 * factory just stores the module and provider.
 */
package app.di8;

import api.DarkChartApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DarkChartApiFactory implements Factory<DarkChartApi> {
  private final ServiceModule module;

  private final Provider<Retrofit> retrofitProvider;

  public DarkChartApiFactory(ServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static DarkChartApiFactory create(ServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    return new DarkChartApiFactory(module, retrofitProvider);
  }

  public static DarkChartApi provideDarkChartApi(ServiceModule instance, Retrofit retrofit) {
    // The module's result must be non-null or a NullPointerException is thrown.
    return Preconditions.checkNotNullFromProvides(instance.provideInvestWsodService(retrofit));
  }

  @Override
  public DarkChartApi get() {
    return provideDarkChartApi(module, retrofitProvider.get());
  }
}
