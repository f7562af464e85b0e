/*
 * Dagger factory for GetDebitCardsListNetUseCaseImpl: get() asks the provider for a
 * DebitCardRepository and hands it to newInstance, which calls the constructor, so each get()
 * produces its own instance.
 */
package app.debitcard.usecases;

import app.debitcard.data.DebitCardRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SessionFactory implements Factory<GetDebitCardsListNetUseCaseImpl> {
  private final Provider<DebitCardRepository> debitCardRepositoryProvider;

  public SessionFactory(Provider<DebitCardRepository> debitCardRepositoryProvider) {
    this.debitCardRepositoryProvider = debitCardRepositoryProvider;
  }

  @Override
  public GetDebitCardsListNetUseCaseImpl get() {
    return newInstance(debitCardRepositoryProvider.get());
  }

  public static SessionFactory create(Provider<DebitCardRepository> debitCardRepositoryProvider) {
    return new SessionFactory(debitCardRepositoryProvider);
  }

  /**
   * Lets callers that already hold a repository build the object without any provider.
   */
  public static GetDebitCardsListNetUseCaseImpl newInstance(DebitCardRepository debitCardRepository) {
    return new GetDebitCardsListNetUseCaseImpl(debitCardRepository);
  }
}
