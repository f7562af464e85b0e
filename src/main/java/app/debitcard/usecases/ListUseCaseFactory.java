/*
 * Dagger factory for GetTransactionDetailsNetUseCaseImpl: get() resolves a DebitCardRepository
 * from the provider and passes it to newInstance, which calls the constructor, so each get()
 * returns a fresh instance rather than a shared one.
 */
package app.debitcard.usecases;

import app.debitcard.data.DebitCardRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ListUseCaseFactory implements Factory<GetTransactionDetailsNetUseCaseImpl> {
  private final Provider<DebitCardRepository> debitCardRepositoryProvider;

  public ListUseCaseFactory(Provider<DebitCardRepository> debitCardRepositoryProvider) {
    this.debitCardRepositoryProvider = debitCardRepositoryProvider;
  }

  @Override
  public GetTransactionDetailsNetUseCaseImpl get() {
    return newInstance(debitCardRepositoryProvider.get());
  }

  /**
   * Only wraps the constructor; two create calls give two independent factories.
   */
  public static ListUseCaseFactory create(Provider<DebitCardRepository> debitCardRepositoryProvider) {
    return new ListUseCaseFactory(debitCardRepositoryProvider);
  }

  public static GetTransactionDetailsNetUseCaseImpl newInstance(DebitCardRepository debitCardRepository) {
    return new GetTransactionDetailsNetUseCaseImpl(debitCardRepository);
  }
}
