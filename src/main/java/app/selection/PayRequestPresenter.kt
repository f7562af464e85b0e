package app.selection

import com.dralevan.MobileBanking.data.model.zelleactivity.InboundInvoice
import java.math.BigDecimal

/**
 * What [PayRequestFragment] asks of its presenter (paying a received Zelle request; written from
 * the fragment's calls).
 */
interface PayRequestPresenter {
    /** The transfer speed value that stands for instant delivery. */
    fun getInstantStatus(): String

    fun initialize(invoice: InboundInvoice?, interruptPayFlow: Boolean, totalPendingRequest: Int)

    fun onAmountEntered(amount: String)

    /** How many characters the note may still take. */
    fun countRemainingCharacters(text: String): Int

    fun isAmountValid(amount: Double): Boolean

    fun isWithinBalance(amount: Double): Boolean

    fun declineRequest()

    fun updateReason(reason: String?)

    fun chooseStandardDelivery()

    fun requestPayment(amount: BigDecimal, remainingLimit: BigDecimal?, transferSpeed: String)

    fun sendPayment(blackBox: String, message: String, amount: String, transferSpeed: String)

    fun detach()

    fun acknowledgeLimits()
}
