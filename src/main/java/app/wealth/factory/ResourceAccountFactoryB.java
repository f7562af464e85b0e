/*
 * A Dagger factory for GetTransferSpeedUseCase. Each get call fetches Resources and the transfer
 * API from their providers in that order and builds a new use case, keeping no instance between
 * calls. create wraps two providers in a factory, and newInstance builds the use case from ready
 * instances.
 */
package app.wealth.factory;

import android.content.res.Resources;

import app.transfer.api.TransferApi;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates a GetTransferSpeedUseCase from the resources and the transfer repository, each fetched from its provider.
 */
public final class ResourceAccountFactoryB implements Factory<GetTransferSpeedUseCase> {
  /**
   * Stored unresolved; each get call asks both providers again.
   */
  private final Provider<Resources> resourcesProvider;

  private final Provider<TransferApi> transferRepositoryProvider;

  public ResourceAccountFactoryB(Provider<Resources> resourcesProvider,
      Provider<TransferApi> transferRepositoryProvider) {
    this.resourcesProvider = resourcesProvider;
    this.transferRepositoryProvider = transferRepositoryProvider;
  }

  @Override
  public GetTransferSpeedUseCase get() {
    return newInstance(resourcesProvider.get(), transferRepositoryProvider.get());
  }

  public static ResourceAccountFactoryB create(Provider<Resources> resourcesProvider,
      Provider<TransferApi> transferRepositoryProvider) {
    return new ResourceAccountFactoryB(resourcesProvider, transferRepositoryProvider);
  }

  /**
   * Argument order is resources first, then the transfer API, matching the use case's constructor.
   */
  public static GetTransferSpeedUseCase newInstance(Resources resources, TransferApi transferRepository) {
    return new GetTransferSpeedUseCase(resources, transferRepository);
  }
}
