/*
 * Dagger factory for LockCardUseCaseImpl: get() pulls a DebitCardRepository from its provider and
 * hands it to newInstance, which calls the constructor, so every get() produces a distinct
 * LockCardUseCaseImpl.
 */
package app.debitcard.usecases;

import app.debitcard.data.DebitCardRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DetailsUseCaseFactory implements Factory<LockCardUseCaseImpl> {
  private final Provider<DebitCardRepository> debitCardRepositoryProvider;

  public DetailsUseCaseFactory(Provider<DebitCardRepository> debitCardRepositoryProvider) {
    this.debitCardRepositoryProvider = debitCardRepositoryProvider;
  }

  @Override
  public LockCardUseCaseImpl get() {
    return newInstance(debitCardRepositoryProvider.get());
  }

  public static DetailsUseCaseFactory create(Provider<DebitCardRepository> debitCardRepositoryProvider) {
    return new DetailsUseCaseFactory(debitCardRepositoryProvider);
  }

  /**
   * Static entry point for building the same object when no provider is involved.
   */
  public static LockCardUseCaseImpl newInstance(DebitCardRepository debitCardRepository) {
    return new LockCardUseCaseImpl(debitCardRepository);
  }
}
