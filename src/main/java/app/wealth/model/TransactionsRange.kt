/*
 * Lists transaction date ranges whose value equals declaration position 0 to 5, so a label list
 * position maps straight to fromValue; any other value throws NoSuchElementException.
 */
package app.wealth.model

import com.dralevan.wealth.R

enum class TransactionsRange(val value: Int, val labelResource: Int) {
    LAST_30_DAYS(0, R.string.transactions_last_30_days),
    LAST_90_DAYS(1, R.string.transactions_last_90_days),
    ONE_YEAR(2, R.string.transactions_one_year),
    YTD(3, R.string.transactions_year_to_date),
    MTD(4, R.string.transactions_month_to_date),
    SINCE_FUNDING(5, R.string.transactions_since_funding);

    companion object {
        fun fromValue(value: Int): TransactionsRange {
            return values().first { it.value == value }
        }
    }
}
