package api.provider;

import app.checks.OrderChecksApi;

import retrofit2.Retrofit;

/** Builds the order-checks service on the Retrofit instance it is given. */
public final class ServiceModule {

  public static final OrderChecksFactory orderChecksFactory = retrofit -> retrofit.create(OrderChecksApi.class);

  private ServiceModule() {}

  public interface OrderChecksFactory {
    OrderChecksApi create(Retrofit retrofit);
  }
}
