/*
 * One transaction record; date may be null, while amount and date also come preformatted.
 */
package account5

import java.math.BigDecimal
import java.util.Date

data class Transaction(
    val id: String,
    val date: Date?,
    val amount: BigDecimal,
    val description: String,
    val amountTextColorResId: Int,
    val formattedAmount: String,
    val formattedDate: String,
)
