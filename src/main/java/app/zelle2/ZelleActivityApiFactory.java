/*
 * Each get() takes a Retrofit from its provider and hands it to
 * ZelleModule2.provideZelleActivityApi. The static helper makes the same call for component code,
 * and a null from the module throws instead of being returned.
 */
package app.zelle2;

import app.zelle.ZellePtpApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

/**
 * Supplies the Zelle activity API, built by ZelleModule2 from the bank Retrofit service.
 */
public final class ZelleActivityApiFactory implements Factory<ZellePtpApi> {
  private final ZelleModule2 module;

  private final Provider<Retrofit> retrofitProvider;

  public ZelleActivityApiFactory(ZelleModule2 module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static ZelleActivityApiFactory create(ZelleModule2 module, Provider<Retrofit> retrofitProvider) {
    return new ZelleActivityApiFactory(module, retrofitProvider);
  }

  public static ZellePtpApi provideZelleActivityApi(ZelleModule2 module, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(module.provideZelleActivityApi(retrofit));
  }

  @Override
  public ZellePtpApi get() {
    // The Retrofit is fetched at call time, not at construction, so this factory can exist before
    // any Retrofit has been built.
    return provideZelleActivityApi(module, retrofitProvider.get());
  }
}
