/*
 * Dagger Factory for the coach-mark API: each get() resolves Retrofit and passes it to the
 * ServiceModule method that builds CoachmarkApi, rejecting a null result.
 */
package app.di8;

import javax.inject.Provider;

import app.calsaren.CoachmarkApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;

public final class RetrofitServiceFactory implements Factory<CoachmarkApi> {
  private final ServiceModule module;

  private final Provider<Retrofit> retrofit;

  public RetrofitServiceFactory(ServiceModule module, Provider<Retrofit> retrofit) {
    this.module = module;
    this.retrofit = retrofit;
  }

  public static RetrofitServiceFactory create(ServiceModule module, Provider<Retrofit> retrofit) {
    return new RetrofitServiceFactory(module, retrofit);
  }

  /**
   * Static form for a caller that already holds a Retrofit. get() delegates here after resolving
   * its provider.
   */
  public static CoachmarkApi provideInstance(ServiceModule module, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(module.provideDalmedexService(retrofit));
  }

  @Override
  public CoachmarkApi get() {
    return provideInstance(module, retrofit.get());
  }
}
