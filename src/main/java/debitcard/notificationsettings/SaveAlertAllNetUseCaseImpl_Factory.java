/*
 * Supplies SaveAlertAllNetUseCaseImpl to Dagger from a Provider of DebitCardRepository.
 */
package debitcard.notificationsettings;

import app.debitcard.data.DebitCardRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds SaveAlertAllNetUseCaseImpl; each get() makes a new one from freshly resolved providers.
 */
public final class SaveAlertAllNetUseCaseImpl_Factory implements Factory<SaveAlertAllNetUseCaseImpl> {
  /**
   * Held unresolved so the repository is fetched only when get() runs, never in the constructor.
   */
  private final Provider<DebitCardRepository> debitCardRepositoryProvider;

  public SaveAlertAllNetUseCaseImpl_Factory(Provider<DebitCardRepository> debitCardRepositoryProvider) {
    this.debitCardRepositoryProvider = debitCardRepositoryProvider;
  }

  @Override
  public SaveAlertAllNetUseCaseImpl get() {
    return newInstance(debitCardRepositoryProvider.get());
  }

  /**
   * Static entry point equal to the constructor; it keeps the provider without calling it.
   */
  public static SaveAlertAllNetUseCaseImpl_Factory create(Provider<DebitCardRepository> debitCardRepositoryProvider) {
    return new SaveAlertAllNetUseCaseImpl_Factory(debitCardRepositoryProvider);
  }

  /**
   * Skips providers entirely: the given repository goes straight to the constructor.
   */
  public static SaveAlertAllNetUseCaseImpl newInstance(DebitCardRepository debitCardRepository) {
    return new SaveAlertAllNetUseCaseImpl(debitCardRepository);
  }
}
