/*
 * Dagger-style factory for SaveTransactionAmountUseCase. It keeps a provider of the card
 * repository and asks that provider on every get(), so whether repositories are shared depends on
 * the provider, not on this factory.
 */
package transactionamount;

import app.debitcard.data.DebitCardRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds SaveTransactionAmountUseCase; each get() makes a new one from freshly resolved providers.
 */
public final class SaveTransactionAmountUseCase_Factory implements Factory<SaveTransactionAmountUseCase> {
  private final Provider<DebitCardRepository> debitCardRepositoryProvider;

  public SaveTransactionAmountUseCase_Factory(Provider<DebitCardRepository> debitCardRepositoryProvider) {
    this.debitCardRepositoryProvider = debitCardRepositoryProvider;
  }

  @Override
  public SaveTransactionAmountUseCase get() {
    return newInstance(debitCardRepositoryProvider.get());
  }

  /**
   * create only stores the provider, and nothing is resolved until get() is called.
   */
  public static SaveTransactionAmountUseCase_Factory create(Provider<DebitCardRepository> debitCardRepositoryProvider) {
    return new SaveTransactionAmountUseCase_Factory(debitCardRepositoryProvider);
  }

  /**
   * This lets callers that already hold a repository build the use case directly.
   */
  public static SaveTransactionAmountUseCase newInstance(DebitCardRepository debitCardRepository) {
    return new SaveTransactionAmountUseCase(debitCardRepository);
  }
}
