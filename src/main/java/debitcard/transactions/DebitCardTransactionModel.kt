/*
 * Carries a nullable date, a header string and optional Transactions, defaulting to null.
 */
package debitcard.transactions

import com.dralevan.debitcard.network.response.transactions.Transactions
import java.util.Date

data class DebitCardTransactionModel(
    val date: Date?,
    val header: String,
    val transactions: Transactions? = null
)
