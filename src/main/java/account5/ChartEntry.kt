/*
 * One labeled amount with optional color; only amount can be reassigned.
 */
package account5

import java.math.BigDecimal

data class ChartEntry(
    val color: Int? = null,
    val label: String = "",
    var amount: BigDecimal,
    val formattedAmount: String = "",
    val formattedDateShort: String = ""
)
