/*
 * Dagger factory for TransactionDataSourceImpl, which has no dependencies; the factory itself is
 * shared.
 */
package app.debitcard.usecases;

import dagger.internal.Factory;

public final class TransactionDataSourceImpl_Factory implements Factory<TransactionDataSourceImpl> {
  @Override
  public TransactionDataSourceImpl get() {
    return newInstance();
  }

  public static TransactionDataSourceImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TransactionDataSourceImpl newInstance() {
    return new TransactionDataSourceImpl();
  }

  /**
   * The holder delays creating INSTANCE until create() first touches it, and get() still builds a
   * new object on each call.
   */
  private static final class InstanceHolder {
    private static final TransactionDataSourceImpl_Factory INSTANCE = new TransactionDataSourceImpl_Factory();
  }
}
