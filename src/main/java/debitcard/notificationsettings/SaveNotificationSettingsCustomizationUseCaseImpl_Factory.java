/*
 * Supplies SaveNotificationSettingsCustomizationUseCaseImpl to Dagger, which takes the same single
 * DebitCardRepository dependency as SaveAlertAllNetUseCaseImpl.
 */
package debitcard.notificationsettings;

import app.debitcard.data.DebitCardRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds SaveNotificationSettingsCustomizationUseCaseImpl; each get() makes a new one from freshly resolved providers.
 */
public final class SaveNotificationSettingsCustomizationUseCaseImpl_Factory implements Factory<SaveNotificationSettingsCustomizationUseCaseImpl> {
  /**
   * Stored as a provider; whether two get() calls share one repository depends on that
   * repository's binding, not on this factory.
   */
  private final Provider<DebitCardRepository> debitCardRepositoryProvider;

  public SaveNotificationSettingsCustomizationUseCaseImpl_Factory(Provider<DebitCardRepository> debitCardRepositoryProvider) {
    this.debitCardRepositoryProvider = debitCardRepositoryProvider;
  }

  @Override
  public SaveNotificationSettingsCustomizationUseCaseImpl get() {
    // Resolves the repository at call time and passes it to newInstance, so both paths construct
    // the use case the same way.
    return newInstance(debitCardRepositoryProvider.get());
  }

  public static SaveNotificationSettingsCustomizationUseCaseImpl_Factory create(Provider<DebitCardRepository> debitCardRepositoryProvider) {
    return new SaveNotificationSettingsCustomizationUseCaseImpl_Factory(debitCardRepositoryProvider);
  }

  public static SaveNotificationSettingsCustomizationUseCaseImpl newInstance(DebitCardRepository debitCardRepository) {
    return new SaveNotificationSettingsCustomizationUseCaseImpl(debitCardRepository);
  }
}
