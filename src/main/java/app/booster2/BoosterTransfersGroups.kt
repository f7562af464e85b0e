/*
 * Collects a booster's transfer groups for one month and year together with an accrued amount, and
 * compares and hashes them as a value over all five fields, including the private booster id.
 */
package app.booster2

import java.math.BigDecimal

class BoosterTransfersGroups(
    private val boosterId: String,
    val monthInt: Int,
    val yearInt: Int,
    val groups: List<BoosterTransfersGroup>,
    val accruedAmount: BigDecimal
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BoosterTransfersGroups) return false
        if (boosterId != other.boosterId) return false
        if (monthInt != other.monthInt) return false
        if (yearInt != other.yearInt) return false
        // The group lists must hold equal elements in the same order. A reordered list makes the
        // whole object unequal and changes its hash.
        if (groups != other.groups) return false
        if (accruedAmount != other.accruedAmount) return false
        return true
    }

    override fun hashCode(): Int {
        var result = boosterId.hashCode()
        result = 31 * result + monthInt.hashCode()
        result = 31 * result + yearInt.hashCode()
        result = 31 * result + groups.hashCode()
        result = 31 * result + accruedAmount.hashCode()
        return result
    }

    override fun toString(): String {
        return "BoosterTransfersGroups(boosterId=$boosterId, monthInt=$monthInt, yearInt=$yearInt, groups=$groups, accruedAmount=$accruedAmount)"
    }
}
