/*
 * Lists two transaction categories, each with a label resource and an integer code; fromValue
 * throws when no code matches.
 */
package app.wealth.model

import com.dralevan.wealth.R

enum class TransactionType(
    val labelResource: Int,
    var value: Int
) {
    REALIZED_GAIN_LOSS(R.string.transactions_realized_gain_loss, 0),
    OTHER_TRANSACTIONS(R.string.transactions_other, 1);

    companion object {
        fun fromValue(value: Int) = values().first { it.value == value }
    }
}
