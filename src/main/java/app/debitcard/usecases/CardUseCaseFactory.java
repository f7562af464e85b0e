/*
 * Dagger factory for OrderCardUseCaseImpl: get() resolves a DebitCardRepository from the provider
 * and forwards it to newInstance, which wraps the constructor, so each call returns a new
 * instance.
 */
package app.debitcard.usecases;

import app.debitcard.data.DebitCardRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CardUseCaseFactory implements Factory<OrderCardUseCaseImpl> {
  private final Provider<DebitCardRepository> debitCardRepositoryProvider;

  public CardUseCaseFactory(Provider<DebitCardRepository> debitCardRepositoryProvider) {
    this.debitCardRepositoryProvider = debitCardRepositoryProvider;
  }

  @Override
  public OrderCardUseCaseImpl get() {
    return newInstance(debitCardRepositoryProvider.get());
  }

  public static CardUseCaseFactory create(Provider<DebitCardRepository> debitCardRepositoryProvider) {
    return new CardUseCaseFactory(debitCardRepositoryProvider);
  }

  /**
   * Usable without a factory when the repository is already at hand; it skips the provider
   * entirely.
   */
  public static OrderCardUseCaseImpl newInstance(DebitCardRepository debitCardRepository) {
    return new OrderCardUseCaseImpl(debitCardRepository);
  }
}
