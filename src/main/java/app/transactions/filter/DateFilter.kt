package app.transactions.filter

sealed class DateFilter {
object LastNinetyDaysFilter : DateFilter()
    /**
     * Matches on month alone, compared with the date's getMonth() value.
     */
    data class MonthFilter(val month: Int) : DateFilter()

    /** The custom range: TransactionDateFilter reads its fromDate/toDate bounds. */
    object CustomDateRangeFilter : DateFilter()
}
