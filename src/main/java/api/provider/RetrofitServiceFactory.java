/*
 * Builds the OrderChecksApi for injection by handing the Retrofit from its provider to
 * ServiceModule.orderChecksFactory. get() fetches a Retrofit on every call, and provideService
 * throws NullPointerException if that creation yields null.
 */
package api.provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.checks.OrderChecksApi;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class RetrofitServiceFactory implements Factory<OrderChecksApi> {

  private final Provider<Retrofit> provider;

  public RetrofitServiceFactory(Provider<Retrofit> provider) {
    this.provider = provider;
  }

  public static RetrofitServiceFactory create(Provider<Retrofit> provider) {
    return new RetrofitServiceFactory(provider);
  }

  public static OrderChecksApi provideService(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(ServiceModule.orderChecksFactory.create(retrofit));
  }

  @Override
  public OrderChecksApi get() {
    return provideService(provider.get());
  }
}
