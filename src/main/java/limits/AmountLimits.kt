package limits

import java.math.BigDecimal

/**
 * Bounds of the debit card's alert amount: an amount above maxAmount or at or below minAmount is
 * not accepted (the ceiling is the card's transaction amount ceiling).
 */
object AmountLimits {
    fun minAmount(): BigDecimal = BigDecimal.ZERO

    fun maxAmount(): BigDecimal = BigDecimal(5000)
}

/** The highest amount the alert accepts. */
val maxAmt: BigDecimal get() = AmountLimits.maxAmount()

/** The amount at or below which no alert amount is set. */
val defaultLimit: BigDecimal get() = AmountLimits.minAmount()
