/*
 * Factory for the filter state, which needs no inputs, so one stateless factory object serves
 * every caller.
 */
package transactionsdata;

import dagger.internal.Factory;

/**
 * Builds TransactionsFilterState, which takes no dependencies; one shared factory.
 */
public final class TransactionsFilterState_Factory implements Factory<TransactionsFilterState> {
  private static final TransactionsFilterState_Factory INSTANCE = new TransactionsFilterState_Factory();

  @Override
  public TransactionsFilterState get() {
    // get() never reuses a state; each call gives a new one with an empty search text.
    return newInstance();
  }

  public static TransactionsFilterState_Factory create() {
    return INSTANCE;
  }

  public static TransactionsFilterState newInstance() {
    return new TransactionsFilterState();
  }
}
