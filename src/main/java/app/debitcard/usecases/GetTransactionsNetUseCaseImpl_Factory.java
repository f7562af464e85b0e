/*
 * Lets the dependency graph build GetTransactionsNetUseCaseImpl from a DebitCardRepository
 * provider. get() resolves the repository, and newInstance() passes it to the constructor. That
 * class keeps its last card id and transaction list, so each object get() returns starts with its
 * own empty cache.
 */
package app.debitcard.usecases;

import app.debitcard.data.DebitCardRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds GetTransactionsNetUseCaseImpl; each get() makes a new one from freshly resolved providers.
 */
public final class GetTransactionsNetUseCaseImpl_Factory implements Factory<GetTransactionsNetUseCaseImpl> {
  private final Provider<DebitCardRepository> debitCardRepositoryProvider;

  public GetTransactionsNetUseCaseImpl_Factory(Provider<DebitCardRepository> debitCardRepositoryProvider) {
    this.debitCardRepositoryProvider = debitCardRepositoryProvider;
  }

  @Override
  public GetTransactionsNetUseCaseImpl get() {
    return newInstance(debitCardRepositoryProvider.get());
  }

  public static GetTransactionsNetUseCaseImpl_Factory create(Provider<DebitCardRepository> debitCardRepositoryProvider) {
    return new GetTransactionsNetUseCaseImpl_Factory(debitCardRepositoryProvider);
  }

  /**
   * Lets a caller that already holds a repository build the use case without a provider.
   */
  public static GetTransactionsNetUseCaseImpl newInstance(DebitCardRepository debitCardRepository) {
    return new GetTransactionsNetUseCaseImpl(debitCardRepository);
  }
}
