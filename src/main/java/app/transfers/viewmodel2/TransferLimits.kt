package app.transfers.viewmodel2

import java.math.BigDecimal

/**
 * The app's transfer settings: the amount bounds that the transfer screens check an amount against
 * (no service answer carries them). Set them to the bank's published transfer limits.
 */
object TransferLimits {

    /** The smallest amount a transfer may have. */
    private val MINIMUM_AMOUNT = BigDecimal("0.01")

    /** The largest amount a single transfer may have. */
    private val MAXIMUM_AMOUNT = BigDecimal("250000.00")

    /** Amounts above it are flagged on the transfer form. */
    val transferLimit: BigDecimal = MAXIMUM_AMOUNT

    /** The outbound limit of a new customer (R.string.transfer_limit_error_new_customer). */
    val newCustomerLimit: BigDecimal = BigDecimal("10000.00")

    /** The largest deposit into an invest account. */
    val depositLimit: BigDecimal = BigDecimal("250000.00")

    /** The largest deposit into an IRA invest account. */
    val iraDepositLimit: BigDecimal = BigDecimal("7000.00")

    fun minimumAmount(): BigDecimal = MINIMUM_AMOUNT

    fun maximumAmount(): BigDecimal = MAXIMUM_AMOUNT
}
