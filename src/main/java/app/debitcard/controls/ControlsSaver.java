/*
 * Contract for saving the transaction methods chosen for one card, identified by its masked
 * number; the save response is returned directly or arrives through the continuation.
 */
package app.debitcard.controls;

import com.dralevan.debitcard.network.response.TransactionControls.SaveTransactionControlsResponse;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface ControlsSaver {

    Object saveTransactionControls(
            String maskedCardNumberRepresentation,
            List<String> transactionMethods,
            Continuation<? super SaveTransactionControlsResponse> completion);
}
