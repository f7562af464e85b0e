/*
 * Supplies DebitCardUseCases to Dagger from four providers: the card list use case, the card image
 * use case, the manage-card rows use case and the lock-card use case. Providers are stored,
 * resolved together on each get() and handed to newInstance in constructor order.
 */
package debitcard.usecase;

import app.debitcard.usecases.DebitCardImageUseCase;
import app.debitcard.usecases.GetDebitCardsListNetUseCase;
import app.debitcard.usecases.LockCardUseCase;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds DebitCardUseCases; each get() makes a new one from freshly resolved providers.
 */
public final class DebitCardUseCases_Factory implements Factory<DebitCardUseCases> {
  private final Provider<GetDebitCardsListNetUseCase> getDebitCardsListNetUseCaseProvider;

  /**
   * The field and parameter names carry UI or Net suffixes that the types lack; positions, not
   * names, decide which argument is which.
   */
  private final Provider<DebitCardImageUseCase> debitCardImageUIUseCaseProvider;

  /**
   * ManageCardRowUseCase comes from this package; the other three come from
   * app.debitcard.usecases.
   */
  private final Provider<ManageCardRowUseCase> manageCardRowUIUseCaseProvider;

  private final Provider<LockCardUseCase> lockDebitCardNetUseCaseProvider;

  public DebitCardUseCases_Factory(Provider<GetDebitCardsListNetUseCase> getDebitCardsListNetUseCaseProvider, Provider<DebitCardImageUseCase> debitCardImageUIUseCaseProvider, Provider<ManageCardRowUseCase> manageCardRowUIUseCaseProvider, Provider<LockCardUseCase> lockDebitCardNetUseCaseProvider) {
    this.getDebitCardsListNetUseCaseProvider = getDebitCardsListNetUseCaseProvider;
    this.debitCardImageUIUseCaseProvider = debitCardImageUIUseCaseProvider;
    this.manageCardRowUIUseCaseProvider = manageCardRowUIUseCaseProvider;
    this.lockDebitCardNetUseCaseProvider = lockDebitCardNetUseCaseProvider;
  }

  @Override
  public DebitCardUseCases get() {
    // Resolves in the order list, image, rows, lock; a provider that throws stops the build and
    // nothing is returned.
    return newInstance(getDebitCardsListNetUseCaseProvider.get(), debitCardImageUIUseCaseProvider.get(), manageCardRowUIUseCaseProvider.get(), lockDebitCardNetUseCaseProvider.get());
  }

  public static DebitCardUseCases_Factory create(Provider<GetDebitCardsListNetUseCase> getDebitCardsListNetUseCaseProvider, Provider<DebitCardImageUseCase> debitCardImageUIUseCaseProvider, Provider<ManageCardRowUseCase> manageCardRowUIUseCaseProvider, Provider<LockCardUseCase> lockDebitCardNetUseCaseProvider) {
    return new DebitCardUseCases_Factory(getDebitCardsListNetUseCaseProvider, debitCardImageUIUseCaseProvider, manageCardRowUIUseCaseProvider, lockDebitCardNetUseCaseProvider);
  }

  /**
   * Builds from dependencies already at hand, skipping providers; get() uses it too.
   */
  public static DebitCardUseCases newInstance(GetDebitCardsListNetUseCase getDebitCardsListNetUseCase, DebitCardImageUseCase debitCardImageUIUseCase, ManageCardRowUseCase manageCardRowUIUseCase, LockCardUseCase lockDebitCardNetUseCase) {
    return new DebitCardUseCases(getDebitCardsListNetUseCase, debitCardImageUIUseCase, manageCardRowUIUseCase, lockDebitCardNetUseCase);
  }
}
