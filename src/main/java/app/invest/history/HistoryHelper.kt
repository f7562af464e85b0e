/*
 * Holds return figures as optional display strings next to their optional numeric values, plus
 * best, worst, begin and end years.
 */
package app.invest.history

data class HistoryHelper(
    val bestYearReturn: String?,
    val worstYearReturn: String?,
    val averageReturn: String?,
    val bestYear: String?,
    val worstYear: String?,
    val beginYear: String?,
    val endYear: String?,
    val bestYearReturnValue: Double?,
    val worstYearReturnValue: Double?,
    val averageReturnValue: Double?
)
