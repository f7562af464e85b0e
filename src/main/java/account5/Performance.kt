/*
 * Holds an overall amount, its two text forms, and per-item breakdown data.
 */
package account5

import java.math.BigDecimal

data class Performance(
    val amount: BigDecimal,
    val formattedAmmount: String,
    val signedAmount: String,
    val data: List<PerformanceData>
)
