/*
 * Supplies the network TransferApi by handing a Retrofit instance from its provider to
 * TransferModule.provideTransferApi. Each get() resolves Retrofit again and keeps no result, so
 * every call asks the module anew, and a null from the module throws NullPointerException.
 */
package app.di3;

import app.transfer.network.TransferApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ApiServiceFactory implements Factory<TransferApi> {
  private final TransferModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiServiceFactory(TransferModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public TransferApi get() {
    return provideApiService(module, retrofitProvider.get());
  }

  public static ApiServiceFactory create(TransferModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ApiServiceFactory(module, retrofitProvider);
  }

  // Static form usable without a factory instance; AppComponentImpl reaches it only through get().
  public static TransferApi provideApiService(TransferModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideTransferApi(retrofit));
  }
}
