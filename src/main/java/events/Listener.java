/*
 * Component contract: a Factory creates a Listener, whose inject fills a
 * TransactionAmountLimitFragment.
 */
package events;

import app.debitcard.transactionlimit.TransactionAmountLimitFragment;

public interface Listener {

    interface Factory {

        Listener create();
    }

    void inject(TransactionAmountLimitFragment transactionAmountLimitFragment);
}
