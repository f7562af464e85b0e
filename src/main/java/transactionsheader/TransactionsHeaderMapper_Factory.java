/*
 * A Dagger factory for the header mapper: create() only ever returns the static INSTANCE, and
 * get() and newInstance each construct a new stateless mapper on every call.
 */
package transactionsheader;

import dagger.internal.Factory;

/**
 * Builds TransactionsHeaderMapper, which takes no dependencies; one shared factory.
 */
public final class TransactionsHeaderMapper_Factory implements Factory<TransactionsHeaderMapper> {
  private static final TransactionsHeaderMapper_Factory INSTANCE = new TransactionsHeaderMapper_Factory();

  @Override
  public TransactionsHeaderMapper get() {
    return newInstance();
  }

  public static TransactionsHeaderMapper_Factory create() {
    return INSTANCE;
  }

  public static TransactionsHeaderMapper newInstance() {
    return new TransactionsHeaderMapper();
  }
}
