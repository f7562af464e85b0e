package app.util4

import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Utility extension functions for BigDecimal.
 */

/**
 * Takes a percentage of a BigDecimal and returns the new BigDecimal.
 * Rounds the new result to 2 decimal places.
 */
fun BigDecimal.takePercent(percent: Int): BigDecimal = this.multiply(
    BigDecimal(percent).divide(BigDecimal(100))
).roundToTwoDecimals()

/**
 * Returns this value as a percentage of [total], rounded to 2 decimal places,
 * or zero when [total] is zero.
 */
fun BigDecimal.percentOfTotal(total: BigDecimal): BigDecimal {
    // A zero total returns zero instead of dividing by zero; signum also treats 0.00 as zero.
    return if (total.signum() == 0) {
        BigDecimal.ZERO
    } else {
        // The division rounds to 2 decimal places whatever the dividend's scale. For
        // example, 1 of 3 gives 100/3 = 33.33.
        this.multiply(BigDecimal(100)).divide(total, 2, RoundingMode.HALF_UP).setScale(
            2,
            RoundingMode.HALF_UP
        )
    }
}

/**
 * Round to 2 decimal places.
 */
fun BigDecimal.roundToTwoDecimals() = setScale(2, RoundingMode.HALF_UP)
