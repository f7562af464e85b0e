/*
 * Each get() resolves the Retrofit provider anew and asks ServiceModule for the API. This factory
 * keeps no instance, so reuse depends on the Retrofit provider and the module.
 */
package app.di8;

import javax.inject.Provider;

import bank.api.SelveRenApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;

/**
 * Provides the SelveRen HTTP API from the shared Retrofit instance.
 */
public final class HttpApiFactory implements Factory<SelveRenApi> {
  private final ServiceModule module;

  private final Provider<Retrofit> retrofit;

  public HttpApiFactory(ServiceModule module, Provider<Retrofit> retrofit) {
    this.module = module;
    this.retrofit = retrofit;
  }

  public static HttpApiFactory create(ServiceModule module, Provider<Retrofit> retrofit) {
    return new HttpApiFactory(module, retrofit);
  }

  /**
   * checkNotNullFromProvides throws NullPointerException if the module method returns null.
   */
  public static SelveRenApi provideInstance(ServiceModule module, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(module.provideApigeeService(retrofit));
  }

  @Override
  public SelveRenApi get() {
    return provideInstance(module, retrofit.get());
  }
}
