/*
 * Contract that converts a list of network Transactions into DebitCardTransactionModel objects in
 * one process call.
 */
package app.card.data;

import com.dralevan.debitcard.network.response.transactions.Transactions;

import java.util.List;

import debitcard.transactions.DebitCardTransactionModel;

public interface TransactionsMapper
{
    List<DebitCardTransactionModel> process(List<Transactions> transactions);
}
