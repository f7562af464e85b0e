/*
 * Dagger factory for GetEligibilityNetUseCaseImpl: get() resolves a DebitCardRepository from the
 * provider and passes it to newInstance, which calls the constructor, so each get() returns a
 * separate instance.
 */
package app.debitcard.usecases;

import app.debitcard.data.DebitCardRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StatementFactory implements Factory<GetEligibilityNetUseCaseImpl> {
  private final Provider<DebitCardRepository> debitCardRepositoryProvider;

  public StatementFactory(Provider<DebitCardRepository> debitCardRepositoryProvider) {
    this.debitCardRepositoryProvider = debitCardRepositoryProvider;
  }

  @Override
  public GetEligibilityNetUseCaseImpl get() {
    return newInstance(debitCardRepositoryProvider.get());
  }

  /**
   * Wraps the constructor only; no factory instance is cached or shared between calls.
   */
  public static StatementFactory create(Provider<DebitCardRepository> debitCardRepositoryProvider) {
    return new StatementFactory(debitCardRepositoryProvider);
  }

  public static GetEligibilityNetUseCaseImpl newInstance(DebitCardRepository debitCardRepository) {
    return new GetEligibilityNetUseCaseImpl(debitCardRepository);
  }
}
