/*
 * Dagger factory for EligibilityUseCaseImpl: get() asks the provider for a DebitCardRepository and
 * passes it to newInstance, which calls the constructor directly, so every get() yields a separate
 * instance.
 */
package app.debitcard.usecases;

import app.debitcard.data.DebitCardRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CardActionFactory implements Factory<EligibilityUseCaseImpl> {
  private final Provider<DebitCardRepository> debitCardRepositoryProvider;

  public CardActionFactory(Provider<DebitCardRepository> debitCardRepositoryProvider) {
    this.debitCardRepositoryProvider = debitCardRepositoryProvider;
  }

  @Override
  public EligibilityUseCaseImpl get() {
    return newInstance(debitCardRepositoryProvider.get());
  }

  /**
   * Equivalent to calling the public constructor; no caching or sharing of factories takes place.
   */
  public static CardActionFactory create(Provider<DebitCardRepository> debitCardRepositoryProvider) {
    return new CardActionFactory(debitCardRepositoryProvider);
  }

  public static EligibilityUseCaseImpl newInstance(DebitCardRepository debitCardRepository) {
    return new EligibilityUseCaseImpl(debitCardRepository);
  }
}
