package data.transactioncontrols;

import com.dralevan.debitcard.network.response.TransactionControls.SaveTransactionControlsResponse;

import java.util.List;

import kotlin.coroutines.Continuation;

/**
 * Saves the enabled and disabled transaction control types for one id.
 */
public interface TransactionControlsSaver {
    // Suspending call: returns the response or the coroutine suspension marker.
    Object saveTransactionControls(String id, boolean enabled, List<String> enabledTypes, List<String> disabledTypes, Continuation<? super SaveTransactionControlsResponse> continuation);
}
