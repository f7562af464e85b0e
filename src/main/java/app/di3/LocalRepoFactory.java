/*
 * Turns a remote data source into the repository-level TransferApi of app.transfer.api through
 * TransferModule.provideTransferRepository. Each get() first resolves the remote data source
 * provider, which in AppComponentImpl resolves the network API and Retrofit in turn, so every call
 * walks the whole chain. A null from the module throws NullPointerException, and nothing is cached
 * here.
 */
package app.di3;

import app.transfer.api.TransferApi;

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
public final class LocalRepoFactory implements Factory<TransferApi> {
  private final TransferModule module;

  private final Provider<TransferRemoteDataSource> remoteDataProvider;

  public LocalRepoFactory(TransferModule module,
      Provider<TransferRemoteDataSource> remoteDataProvider) {
    this.module = module;
    this.remoteDataProvider = remoteDataProvider;
  }

  @Override
  public TransferApi get() {
    return provideLocalRepo(module, remoteDataProvider.get());
  }

  public static LocalRepoFactory create(TransferModule module,
      Provider<TransferRemoteDataSource> remoteDataProvider) {
    return new LocalRepoFactory(module, remoteDataProvider);
  }

  public static TransferApi provideLocalRepo(TransferModule instance,
      TransferRemoteDataSource remoteData) {
    return Preconditions.checkNotNullFromProvides(instance.provideTransferRepository(remoteData));
  }
}
