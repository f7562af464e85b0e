/*
 * A Dagger factory whose create() always returns the same static instance, while each get() goes
 * through newInstance and so builds a new mapper rather than reusing one.
 */
package transactionsempty;

import dagger.internal.Factory;

/**
 * Builds TransactionsEmptyStateMapper, which takes no dependencies; one shared factory.
 */
public final class TransactionsEmptyStateMapper_Factory implements Factory<TransactionsEmptyStateMapper> {
  private static final TransactionsEmptyStateMapper_Factory INSTANCE = new TransactionsEmptyStateMapper_Factory();

  @Override
  public TransactionsEmptyStateMapper get() {
    return newInstance();
  }

  public static TransactionsEmptyStateMapper_Factory create() {
    return INSTANCE;
  }

  public static TransactionsEmptyStateMapper newInstance() {
    return new TransactionsEmptyStateMapper();
  }
}
