/*
 * Describes one booster transfer by its group id, date, status and accrued amount, and compares
 * and hashes it as a value over all four fields.
 */
package app.booster2

import com.dralevan.velrerio.ui.booster.common.domain.model.BoosterTransactionStatus
import java.math.BigDecimal
import java.util.Date

class BoosterTransfersGroup(
    val transactionGroupId: String,
    val transferDate: Date,
    val transferState: BoosterTransactionStatus,
    val accruedAmount: BigDecimal
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BoosterTransfersGroup) return false
        if (transactionGroupId != other.transactionGroupId) return false
        // Date equality compares exact millisecond instants, so two transfers on the same day at
        // different times are unequal.
        if (transferDate != other.transferDate) return false
        if (transferState != other.transferState) return false
        // BigDecimal equality also checks scale, so 2.0 and 2.00 differ.
        if (accruedAmount != other.accruedAmount) return false
        return true
    }

    override fun hashCode(): Int {
        var result = transactionGroupId.hashCode()
        result = 31 * result + transferDate.hashCode()
        result = 31 * result + transferState.hashCode()
        result = 31 * result + accruedAmount.hashCode()
        return result
    }

    override fun toString(): String {
        return "BoosterTransfersGroup(transactionGroupId=$transactionGroupId, transferDate=$transferDate, transferState=$transferState, accruedAmount=$accruedAmount)"
    }
}
