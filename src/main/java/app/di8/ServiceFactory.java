/*
 * Dagger Factory for ChartsApi: get() resolves the Retrofit provider and asks ServiceModule for
 * the lite chart service built on it.
 */
package app.di8;

import javax.inject.Provider;

import api.ChartsApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;

public final class ServiceFactory implements Factory<ChartsApi> {
  private final ServiceModule module;

  private final Provider<Retrofit> retrofit;

  public ServiceFactory(ServiceModule module, Provider<Retrofit> retrofit) {
    this.module = module;
    this.retrofit = retrofit;
  }

  public static ServiceFactory create(ServiceModule module, Provider<Retrofit> retrofit) {
    return new ServiceFactory(module, retrofit);
  }

  /**
   * Wraps the module call in a null check, so a null ChartsApi throws NullPointerException here.
   */
  public static ChartsApi provideInstance(ServiceModule module, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(module.provideInvestLiteChartService(retrofit));
  }

  @Override
  public ChartsApi get() {
    return provideInstance(module, retrofit.get());
  }
}
