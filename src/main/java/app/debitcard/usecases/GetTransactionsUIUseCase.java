/*
 * Contract for turning DebitCardTransactionModel entries into ListItem2 rows, steered by
 * pagination, cache, empty-message and cashback flags and an optional month number; the nested
 * helper substitutes defaults for omitted trailing arguments before forwarding.
 */
package app.debitcard.usecases;

import app.ui.recycler.ListItem2;

import debitcard.transactions.DebitCardTransactionModel;

import java.util.List;

public interface GetTransactionsUIUseCase {
    List<ListItem2> createTransactionsUIItemsList(List<DebitCardTransactionModel> transactions, boolean paginationEnabled, boolean hasCachedTransactions, boolean showNoTransactionMessage, boolean cashBack, Integer monthNumber);

    public final class DefaultImpls {
        // Fills in default values for the arguments flagged in mask.
        public static List createTransactionsUIItemsList$default(GetTransactionsUIUseCase getTransactionsUIUseCase, List transactions, boolean paginationEnabled, boolean hasCachedTransactions, boolean showNoTransactionMessage, boolean cashBack, Integer monthNumber, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: createTransactionsUIItemsList");
            }
            // Each bit stands for one parameter by position: 4 hasCachedTransactions, 8
            // showNoTransactionMessage, 16 cashBack, 32 monthNumber; bits 1 and 2 are never
            // checked, so transactions and paginationEnabled always pass through unchanged.
            if ((mask & 4) != 0) {
                hasCachedTransactions = false;
            }
            if ((mask & 8) != 0) {
                showNoTransactionMessage = false;
            }
            // cashBack is the only flag here whose default is true.
            if ((mask & 16) != 0) {
                cashBack = true;
            }
            if ((mask & 32) != 0) {
                monthNumber = null;
            }
            // Example: mask 40 (8 + 32) forwards showNoTransactionMessage false and a null
            // monthNumber, and keeps every other argument as given.
            return getTransactionsUIUseCase.createTransactionsUIItemsList(transactions, paginationEnabled, hasCachedTransactions, showNoTransactionMessage, cashBack, monthNumber);
        }
    }
}
