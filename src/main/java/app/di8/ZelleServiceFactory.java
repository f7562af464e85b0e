/*
 * Builds the service interface this factory is typed on by passing the provider's Retrofit to
 * ServiceModule.provideBankStatementService each time get() runs. Nothing is cached, so every call
 * repeats the module call.
 */
package app.di8;

import api2.ZelleService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ZelleServiceFactory implements Factory<ZelleService> {
  private final ServiceModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ZelleServiceFactory(ServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static ZelleServiceFactory create(ServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ZelleServiceFactory(module, retrofitProvider);
  }

  public static ZelleService provideZelleService(ServiceModule instance, Retrofit retrofit) {
    // A null result from the module triggers a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideBankStatementService(retrofit));
  }

  @Override
  public ZelleService get() {
    return provideZelleService(module, retrofitProvider.get());
  }
}
