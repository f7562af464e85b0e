/*
 * Dagger factory that turns the graph's Retrofit into the debit-card service interface. get()
 * reads the Retrofit provider on every call and hands it to the static provideDebitCardApi.
 */
package di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import debitcard.network.DebitCardApi;

import javax.inject.Provider;

import retrofit2.Retrofit;

/** Provides the debit card service over the app's Retrofit; each get() creates it again. */
public final class DebitCardApiFactory implements Factory<DebitCardApi> {
  private final Provider<Retrofit> retrofitProvider;

  public DebitCardApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public DebitCardApi get() {
    return provideDebitCardApi(retrofitProvider.get());
  }

  public static DebitCardApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new DebitCardApiFactory(retrofitProvider);
  }

  public static DebitCardApi provideDebitCardApi(Retrofit retrofit) {
    // checkNotNullFromProvides throws if retrofit.create returns null, so a null service never
    // enters the graph.
    return Preconditions.checkNotNullFromProvides(retrofit.create(DebitCardApi.class));
  }
}
