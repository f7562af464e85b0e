/*
 * A Dagger factory whose get builds a SubmitBankTransferUseCase. It fetches the transfer API from
 * the provider on every call and creates a new use case each time, with no caching. The static
 * create and newInstance methods build the factory or the use case directly.
 */
package app.wealth.factory;

import app.transfer.api.TransferApi;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates a SubmitBankTransferUseCase from the transfer repository fetched from its provider.
 */
public final class AccountFactory implements Factory<SubmitBankTransferUseCase> {
  /**
   * Kept as a provider, so the instance behind it is decided by the provider each time get runs.
   */
  private final Provider<TransferApi> transferRepositoryProvider;

  public AccountFactory(Provider<TransferApi> transferRepositoryProvider) {
    this.transferRepositoryProvider = transferRepositoryProvider;
  }

  @Override
  public SubmitBankTransferUseCase get() {
    return newInstance(transferRepositoryProvider.get());
  }

  public static AccountFactory create(Provider<TransferApi> transferRepositoryProvider) {
    return new AccountFactory(transferRepositoryProvider);
  }

  /**
   * Builds the use case from an instance already in hand, without going through a provider.
   */
  public static SubmitBankTransferUseCase newInstance(TransferApi transferRepository) {
    return new SubmitBankTransferUseCase(transferRepository);
  }
}
