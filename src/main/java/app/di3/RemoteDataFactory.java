/*
 * Builds a TransferRemoteDataSource by handing the network TransferApi from its provider to
 * TransferModule.provideTransferRemoteDataSource. In the chain AppComponentImpl wires, it sits
 * between ApiServiceFactory and LocalRepoFactory. Each get() resolves the API provider anew and
 * keeps nothing, and a null module result throws NullPointerException through
 * checkNotNullFromProvides.
 */
package app.di3;

import app.transfer.network.TransferApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import transfers.datasource.TransferRemoteDataSource;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class RemoteDataFactory implements Factory<TransferRemoteDataSource> {
  private final TransferModule module;

  private final Provider<TransferApi> apiServiceProvider;

  public RemoteDataFactory(TransferModule module, Provider<TransferApi> apiServiceProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public TransferRemoteDataSource get() {
    return provideRemoteData(module, apiServiceProvider.get());
  }

  public static RemoteDataFactory create(TransferModule module,
      Provider<TransferApi> apiServiceProvider) {
    return new RemoteDataFactory(module, apiServiceProvider);
  }

  public static TransferRemoteDataSource provideRemoteData(TransferModule instance,
      TransferApi apiService) {
    return Preconditions.checkNotNullFromProvides(instance.provideTransferRemoteDataSource(apiService));
  }
}
