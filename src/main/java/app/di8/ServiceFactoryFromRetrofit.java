/*
 * Dagger factory that turns a Retrofit into a ManagedApi through
 * ServiceModule.provideInvestManagedService, null-checking the result. The static
 * provideRetrofitService can be called with a Retrofit directly, bypassing retrofitProvider.
 */
package app.di8;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import api.ManagedApi;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Builds a ManagedApi from whichever Retrofit the provider supplies, once per get()
 * call.
 */
public final class ServiceFactoryFromRetrofit implements Factory<ManagedApi> {
  private final ServiceModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ServiceFactoryFromRetrofit(ServiceModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static ServiceFactoryFromRetrofit create(
      ServiceModule module, Provider<Retrofit> retrofitProvider) {
    return new ServiceFactoryFromRetrofit(module, retrofitProvider);
  }

  public static ManagedApi provideRetrofitService(
      ServiceModule instance, Retrofit retrofit) {
    // checkNotNullFromProvides throws NullPointerException on a null return, so a ManagedApi from
    // this factory is never null.
    return Preconditions.checkNotNullFromProvides(instance.provideInvestManagedService(retrofit));
  }

  @Override
  public ManagedApi get() {
    return provideRetrofitService(module, retrofitProvider.get());
  }
}
