package paging

/**
 * How far back the card's recent transactions are listed month by month: the same ninety days the
 * transactions screen's default date filter covers (app.transactions.filter.DateFilter.LastNinetyDaysFilter),
 * i.e. the current month and the two before it.
 */
object TransactionPagingConfig {
    private const val MONTHS_OF_HISTORY = 3

    fun maxMonths(): Int = MONTHS_OF_HISTORY
}
