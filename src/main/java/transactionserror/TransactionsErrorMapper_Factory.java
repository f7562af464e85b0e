/*
 * A Dagger factory for the error mapper: create() returns the static instance made when the class
 * loads, and get() delegates to newInstance, so every call yields a separate mapper.
 */
package transactionserror;

import dagger.internal.Factory;

/**
 * Builds TransactionsErrorMapper, which takes no dependencies; one shared factory.
 */
public final class TransactionsErrorMapper_Factory implements Factory<TransactionsErrorMapper> {
  private static final TransactionsErrorMapper_Factory INSTANCE = new TransactionsErrorMapper_Factory();

  @Override
  public TransactionsErrorMapper get() {
    return newInstance();
  }

  public static TransactionsErrorMapper_Factory create() {
    return INSTANCE;
  }

  public static TransactionsErrorMapper newInstance() {
    return new TransactionsErrorMapper();
  }
}
