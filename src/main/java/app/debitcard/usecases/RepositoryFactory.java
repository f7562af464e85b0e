/*
 * Dagger factory for GetDebitCardDetailsNetUseCaseImpl, which needs both a DebitCardRepository and
 * a SessionStore. get() resolves each dependency from its own provider, then newInstance passes
 * them to the constructor in that order, so every call builds a new instance from freshly queried
 * dependencies.
 */
package app.debitcard.usecases;

import app.debitcard.data.DebitCardRepository;
import session2.SessionStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RepositoryFactory implements Factory<GetDebitCardDetailsNetUseCaseImpl> {
  private final Provider<DebitCardRepository> debitCardRepositoryProvider;

  /**
   * Queried together with the repository provider on each get().
   */
  private final Provider<SessionStore> sessionStoreProvider;

  public RepositoryFactory(Provider<DebitCardRepository> debitCardRepositoryProvider,
      Provider<SessionStore> sessionStoreProvider) {
    this.debitCardRepositoryProvider = debitCardRepositoryProvider;
    this.sessionStoreProvider = sessionStoreProvider;
  }

  @Override
  public GetDebitCardDetailsNetUseCaseImpl get() {
    // The repository is resolved first and the session store second, matching the constructor's
    // argument order.
    return newInstance(debitCardRepositoryProvider.get(), sessionStoreProvider.get());
  }

  public static RepositoryFactory create(Provider<DebitCardRepository> debitCardRepositoryProvider,
      Provider<SessionStore> sessionStoreProvider) {
    return new RepositoryFactory(debitCardRepositoryProvider, sessionStoreProvider);
  }

  public static GetDebitCardDetailsNetUseCaseImpl newInstance(
      DebitCardRepository debitCardRepository, SessionStore sessionStore) {
    return new GetDebitCardDetailsNetUseCaseImpl(debitCardRepository, sessionStore);
  }
}
