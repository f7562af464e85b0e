package app.zelle.paymentdetails

import android.content.Context
import app.format.DateUtils2
import app.util3.AccountMasker
import app.util3.CurrencyFormatter
import com.dralevan.MobileBanking.R
import com.dralevan.MobileBanking.data.model.zelleactivity.Payment
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * A UI model for a Payment. It provides convenience methods for str formatting
 */
internal class PaymentDisplayModel(private var payment: Payment, private var context: Context) {

    /**
     * A missing paymentType is treated as "sender", so every null-role payment renders as
     * outgoing.
     */
    fun getPartyRole(): String {
        return payment.paymentType ?: "sender"
    }

    fun getAccountNickname(): String {
        return when (getPartyRole()) {
            "sender" -> payment.fromAccount?.nickname ?: ""
            "receiver" -> payment.toAccount?.nickname ?: ""
            else -> ""
        }
    }

    /**
     * An unknown role passes an empty string to the masker rather than null.
     */
    private fun getDisplayAccountNumber(): String? {
        val accountNumber = when (getPartyRole()) {
            "sender" -> payment.fromAccount?.accountNumber
            "receiver" -> payment.toAccount?.accountNumber
            else -> ""
        }

        return AccountMasker.maskAccountNumber(accountNumber)
    }

    fun formatPaymentDate(): String {
        if (payment.paymentDate == null) {
            return ""
        }

        return SimpleDateFormat("MMM d, yyyy", Locale.getDefault())
                .format(payment.paymentDate)
    }

    /**
     * Server status "Hold" is shown as "On Hold". For SCHEDULED and IN_PROGRESS, localized text
     * replaces the server status. The result is upper-cased, and an empty string is returned when
     * there is no status.
     */
    fun getStatusText(): String {
        var statusText: String? = payment.paymentStatus

        if (statusText == "Hold") {
            statusText = "On Hold";
        }

        when (payment.statusType) {
            Payment.StatusType.SCHEDULED -> {
                statusText =
                    context.getString(R.string.zelle_status_scheduled)
            }
            Payment.StatusType.IN_PROGRESS -> {
                statusText =
                    context.getString(R.string.zelle_status_in_process)
            }
            else -> {
            }
        }
        return statusText?.toUpperCase() ?: ""
    }

    /**
     * For a sender, "from" is the user's own account; for a receiver, it is the counterparty.
     * getToDisplay mirrors this.
     */
    fun getFromDisplay(): String {
        return when (getPartyRole()) {
            "sender" -> context.getString(
                R.string.account_nickname_number,
                getAccountNickname(),
                getDisplayAccountNumber()
            )
            "receiver" -> payment.counterpartyName
            else -> ""
        }
    }

    fun getToDisplay(): String {
        return when (getPartyRole()) {
            "sender" -> payment.counterpartyName
            "receiver" -> context.getString(
                R.string.account_nickname_number,
                getAccountNickname(), getDisplayAccountNumber()
            )
            else -> ""
        }
    }

    fun getReason(): String? {
        return payment.messageBody
    }

    /**
     * Driven by the payment's stoppable flag; null counts as false.
     */
    fun isRecurring(): Boolean {
        return payment.stoppable ?: false
    }

    fun getNote(): String? {
        return payment.invoiceId;
    }

    fun getMessage(): String {
        return payment.contactMethod ?: ""
    }

    fun getReferenceNumber(): String? {
        return payment.paymentIdentifier
    }

    fun getPaymentId(): String? {
        return payment.zellePaymentId
    }

    /**
     * A missing amount is formatted as zero rather than left blank.
     */
    fun formatAmount(): String {
        return CurrencyFormatter.formatBigDecimal(payment.paymentAmountPvtEncrypt ?: BigDecimal.ZERO)
    }

    fun formatExpiryDate(): String {
        return DateUtils2.formatDate(payment.paymentExpiryDate, "MM/dd/yyyy")
    }

    fun isAboutToExpire(): Boolean {
        return payment.paymentAboutToExpire ?: false
    }

    fun isCancellable(): Boolean {
        return payment.cancelable ?: false
    }
}
