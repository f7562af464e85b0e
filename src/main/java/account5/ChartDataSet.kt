/*
 * Holds a date with a total, preformatted text, optional color and drawable values, and its chart
 * entries.
 */
package account5

import java.math.BigDecimal
import java.util.Date

data class ChartDataSet(
    val date: Date,
    val formattedDateLong: String = "",
    val formattedDateShort: String = "",
    val total: BigDecimal = BigDecimal.ZERO,
    val formattedTotal: String = "",
    val color: Int? = null,
    val drawable: Int? = null,
    val entries: List<ChartEntry>
)
