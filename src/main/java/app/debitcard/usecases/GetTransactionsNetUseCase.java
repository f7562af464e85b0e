/*
 * Contract for loading a card's transactions as a list, optionally forcing a refresh, and for
 * asking whether cached transactions exist; the nested helper fills in forceRefresh=false when the
 * caller omits it and otherwise forwards the call unchanged.
 */
package app.debitcard.usecases;

import com.dralevan.debitcard.network.response.transactions.Transactions;

import kotlin.coroutines.Continuation;

import java.util.List;

public interface GetTransactionsNetUseCase {
    boolean hasCachedTransactions();

    Object getTransactions(String cardId, boolean forceRefresh, Continuation<? super List<Transactions>> continuation);

    public final class DefaultImpls {
        // Fills in default values for the arguments flagged in mask.
        public static Object getTransactions$default(GetTransactionsNetUseCase getTransactionsNetUseCase, String cardId, boolean forceRefresh, Continuation continuation, int mask, Object handler) {
            // A non-null handler throws before any default is considered.
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: invoke");
            } else if ((mask & 2) != 0) {
                // Bit 2 marks forceRefresh as omitted: mask 2 forwards false, mask 0 forwards the
                // caller's value; both branches end in the same getTransactions call.
                forceRefresh = false;
                return getTransactionsNetUseCase.getTransactions(cardId, forceRefresh, continuation);
            } else {
                return getTransactionsNetUseCase.getTransactions(cardId, forceRefresh, continuation);
            }
        }
    }
}
