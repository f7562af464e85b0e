/*
 * Suspending fetch of a single Transactions object identified by both a card id and a transaction
 * id.
 */
package app.debitcard.usecases;

import com.dralevan.debitcard.network.response.transactions.Transactions;

import kotlin.coroutines.Continuation;

public interface GetTransactionDetailsNetUseCase {
  Object getTransactionDetail2(String cardId, String transactionId, Continuation<? super Transactions> continuation);
}
