/*
 * Dagger factory that builds an ImageUtils from a DebitCardRepository: get() asks its provider for
 * the repository and hands it to newInstance, which calls the constructor, so each get() returns a
 * new ImageUtils.
 */
package app.debitcard.usecases;

import app.debitcard.data.DebitCardRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountStatusFactory implements Factory<ImageUtils> {
  /**
   * Queried on every get(), not when the factory is built.
   */
  private final Provider<DebitCardRepository> debitCardRepositoryProvider;

  public AccountStatusFactory(Provider<DebitCardRepository> debitCardRepositoryProvider) {
    this.debitCardRepositoryProvider = debitCardRepositoryProvider;
  }

  @Override
  public ImageUtils get() {
    return newInstance(debitCardRepositoryProvider.get());
  }

  public static AccountStatusFactory create(Provider<DebitCardRepository> debitCardRepositoryProvider) {
    return new AccountStatusFactory(debitCardRepositoryProvider);
  }

  public static ImageUtils newInstance(DebitCardRepository debitCardRepository) {
    return new ImageUtils(debitCardRepository);
  }
}
