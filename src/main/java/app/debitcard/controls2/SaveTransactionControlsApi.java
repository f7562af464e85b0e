/*
 * Declares a suspending save of a list of strings as the transaction controls of the card given by
 * cardToken, with the response delivered through the continuation.
 */
package app.debitcard.controls2;

import com.dralevan.debitcard.network.response.TransactionControls.SaveTransactionControlsResponse;

import java.util.List;

public interface SaveTransactionControlsApi {
    public Object saveTransactionControls(
            String cardToken,
            List<String> body,

            kotlin.coroutines.Continuation<? super SaveTransactionControlsResponse> $completion
    );

}
