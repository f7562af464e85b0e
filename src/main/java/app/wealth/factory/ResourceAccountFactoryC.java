/*
 * A Dagger factory for GetWithdrawalDateUseCase. Each get call fetches Resources and the transfer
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
 * Creates a GetWithdrawalDateUseCase from the resources and the transfer repository, each fetched from its provider.
 */
public final class ResourceAccountFactoryC implements Factory<GetWithdrawalDateUseCase> {
  /**
   * Stored unresolved; each get call asks both providers again.
   */
  private final Provider<Resources> resourcesProvider;

  private final Provider<TransferApi> transferRepositoryProvider;

  public ResourceAccountFactoryC(Provider<Resources> resourcesProvider,
      Provider<TransferApi> transferRepositoryProvider) {
    this.resourcesProvider = resourcesProvider;
    this.transferRepositoryProvider = transferRepositoryProvider;
  }

  @Override
  public GetWithdrawalDateUseCase get() {
    return newInstance(resourcesProvider.get(), transferRepositoryProvider.get());
  }

  public static ResourceAccountFactoryC create(Provider<Resources> resourcesProvider,
      Provider<TransferApi> transferRepositoryProvider) {
    return new ResourceAccountFactoryC(resourcesProvider, transferRepositoryProvider);
  }

  /**
   * Argument order is resources first, then the transfer API, matching the use case's constructor.
   */
  public static GetWithdrawalDateUseCase newInstance(Resources resources, TransferApi transferRepository) {
    return new GetWithdrawalDateUseCase(resources, transferRepository);
  }
}
