/*
 * Creates a MortgagePrefillApi from a Retrofit supplied by its provider, delegating to
 * ServiceModule.provideMortgageService. The Retrofit is requested only when get() runs, and every
 * call repeats the module call.
 */
package app.di8;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import mortgage.MortgagePrefillApi;

import retrofit2.Retrofit;

public final class MortgagePrefillApiFactory implements Factory<MortgagePrefillApi> {
  private final ServiceModule module;

  private final Provider<Retrofit> retrofitProvider;

  public MortgagePrefillApiFactory(ServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static MortgagePrefillApiFactory create(ServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    return new MortgagePrefillApiFactory(module, retrofitProvider);
  }

  public static MortgagePrefillApi provideMortgagePrefillApi(ServiceModule instance, Retrofit retrofit) {
    // A null service from the module causes a NullPointerException here, so injection sites never
    // see null from this path.
    return Preconditions.checkNotNullFromProvides(instance.provideMortgageService(retrofit));
  }

  @Override
  public MortgagePrefillApi get() {
    return provideMortgagePrefillApi(module, retrofitProvider.get());
  }
}
