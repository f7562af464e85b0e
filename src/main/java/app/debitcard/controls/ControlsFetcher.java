/*
 * Contract for loading debit card transaction control items, returned directly or delivered later
 * through the Kotlin continuation.
 */
package app.debitcard.controls;

import com.dralevan.cms.network.model.DebitCardTransactionControlsItem;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface ControlsFetcher {

    Object fetchTransactionControls(
            Continuation<? super List<DebitCardTransactionControlsItem>> continuation);
}
