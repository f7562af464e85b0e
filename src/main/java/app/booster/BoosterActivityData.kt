/*
 * Immutable holder for one booster's type, its optional trigger and limit amounts, its last
 * transfer date and its transactions.
 */
package app.booster

import java.math.BigDecimal
import java.util.Date

data class BoosterActivityData(
    val boosterId: String,
    val boosterType: String,
    val triggerAmount: BigDecimal?,
    val transactionLimit: BigDecimal?,
    val lastTransferDate: Date?,
    val boosterTransactions: List<BoosterTransactions>
)
