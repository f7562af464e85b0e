/*
 * Declares a suspending fetch of the debit card transaction control items, with the list delivered
 * through the continuation.
 */
package app.debitcard.controls2;

import com.dralevan.cms.network.model.DebitCardTransactionControlsItem;

import java.util.List;

public interface TransactionControlsApi {
    public Object fetchTransactionControls(
            kotlin.coroutines.Continuation<? super List<DebitCardTransactionControlsItem>> $completion
    );

}
