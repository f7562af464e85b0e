/*
 * Stateless checks of transfer amounts against fixed limits from TransferLimits and against bounds
 * the caller passes in; a null bound gives false rather than throwing.
 */
package app.transfer.amount

import androidx.lifecycle.ViewModel
import app.transfers.viewmodel2.TransferLimits
import java.math.BigDecimal
import javax.inject.Inject

class TransferAmountValidator @Inject constructor() : ViewModel() {

    fun isBelowMinimum(endDurationAmount: BigDecimal): Boolean =
            endDurationAmount < TransferLimits.minimumAmount()

    /**
     * True only when endDurationAmount is strictly smaller, e.g. 50 against 100 gives true.
     */
    fun isBelowAmount(decimal: BigDecimal?, endDurationAmount: BigDecimal): Boolean =
        decimal?.let { endDurationAmount < it } ?: false

    /**
     * Uses equals, so scale counts: 100.0 and 100.00 are not equal here.
     */
    fun isEqualAmount(decimal: BigDecimal?, endDurationAmount: BigDecimal): Boolean =
            decimal?.let { endDurationAmount == it } ?: false

    fun isAboveMaximum(endDurationAmount: BigDecimal): Boolean =
            endDurationAmount > TransferLimits.maximumAmount()

    fun isPositive(decimal: BigDecimal?) = decimal?.let { it > BigDecimal.ZERO } ?: false

    fun isAtLeast(transferAmount: BigDecimal, endDurationAmount: BigDecimal) = transferAmount >= endDurationAmount
}
