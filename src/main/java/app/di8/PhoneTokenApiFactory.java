/*
 * Turns a Retrofit instance into a PhoneTokenApi by passing it to the module's API provide method.
 * get() resolves the Retrofit from its provider on each call, and the result is null-checked.
 */
package app.di8;

import javax.inject.Provider;

import app.mapping.PhoneTokenApi;

import retrofit2.Retrofit;

public final class PhoneTokenApiFactory implements dagger.internal.Factory<PhoneTokenApi> {
  private final ZelleModule module;

  /**
   * Three Retrofit factories in this package use different clients; the component decides which
   * Retrofit arrives here.
   */
  private final Provider<Retrofit> retrofitProvider;

  public PhoneTokenApiFactory(ZelleModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static PhoneTokenApiFactory create(ZelleModule module,
      Provider<Retrofit> retrofitProvider) {
    return new PhoneTokenApiFactory(module, retrofitProvider);
  }

  public static PhoneTokenApi providePhoneTokenApi(ZelleModule instance, Retrofit retrofit) {
    // A null return from the module throws NullPointerException.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideZelleAPI(retrofit));
  }

  @Override
  public PhoneTokenApi get() {
    return providePhoneTokenApi(module, retrofitProvider.get());
  }
}
