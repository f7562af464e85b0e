/*
 * Callback that receives an InternationalTransactionsFragment, with a nested Factory that creates
 * Listener instances.
 */
package app.listeners2;

import debitcard.intltransactions.InternationalTransactionsFragment;

public interface Listener {

    public interface Factory {
        Listener create();
    }

    void handle(InternationalTransactionsFragment transactionsFragment);
}
