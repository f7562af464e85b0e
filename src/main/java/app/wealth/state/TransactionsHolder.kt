package app.wealth.state

import app.wealth.model.TransactionType
import app.wealth.model.TransactionsRange

/**
 * The selected transactions period and gain/loss type of the transactions detail screen.
 */
data class TransactionsHolder(
    val period: TransactionsRange,
    val type: TransactionType
)
