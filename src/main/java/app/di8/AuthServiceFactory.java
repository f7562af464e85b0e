/*
 * Produces an AuthService by passing the Retrofit from its provider to a ServiceModule method on
 * every get(). Which Retrofit arrives depends on the provider wired in, since several factories in
 * this package each produce a Retrofit.
 */
package app.di8;

import api.AuthService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class AuthServiceFactory implements Factory<AuthService> {
  private final ServiceModule module;

  private final Provider<Retrofit> retrofitProvider;

  public AuthServiceFactory(ServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static AuthServiceFactory create(ServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    return new AuthServiceFactory(module, retrofitProvider);
  }

  public static AuthService provideAuthService(ServiceModule instance, Retrofit retrofit) {
    // Null results from the module are rejected with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideInvestZeccoService(retrofit));
  }

  @Override
  public AuthService get() {
    return provideAuthService(module, retrofitProvider.get());
  }
}
