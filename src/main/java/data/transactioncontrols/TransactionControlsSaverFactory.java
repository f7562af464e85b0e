/*
 * Dagger factory that builds a TransactionControlsSaverImpl from a DebitCardRepository. create
 * wraps a repository provider, and each get pulls a repository from it and passes it to
 * newInstance. newInstance calls the constructor, so each get returns a new saver.
 */
package data.transactioncontrols;

import app.debitcard.data.DebitCardRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TransactionControlsSaverFactory implements Factory<TransactionControlsSaverImpl> {
  private final Provider<DebitCardRepository> repositoryProvider;

  public TransactionControlsSaverFactory(Provider<DebitCardRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static TransactionControlsSaverFactory create(
      Provider<DebitCardRepository> repositoryProvider) {
    return new TransactionControlsSaverFactory(repositoryProvider);
  }

  public static TransactionControlsSaverImpl newInstance(DebitCardRepository repository) {
    return new TransactionControlsSaverImpl(repository);
  }

  @Override
  public TransactionControlsSaverImpl get() {
    return newInstance(repositoryProvider.get());
  }
}
