/*
 * Wraps a Payment and a Context to produce the display strings that the presenter puts into detail
 * rows. Most choices hinge on getPartyRole. For a sender the own account is the from side and the
 * counterparty the to side, and for a receiver it is the reverse; for any other role those fields
 * come out empty. Nullable Payment fields are mapped to empty strings, zero or false, so callers
 * can use the results directly.
 */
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

    fun getPartyRole(): String {
        // A null paymentType counts as sender; any other string is returned unchanged and falls
        // into the else branches below.
        return payment.paymentType ?: "sender"
    }

    fun getAccountNickname(): String {
        return when (getPartyRole()) {
            "sender" -> payment.fromAccount?.getAccountName() ?: ""
            "receiver" -> payment.toAccount?.getAccountName() ?: ""
            else -> ""
        }
    }

    private fun getDisplayAccountNumber(): String? {
        // For an unknown role an empty string, not null, is passed to the masker.
        val accountNumber = when (getPartyRole()) {
            "sender" -> payment.fromAccount?.getAccountNumber()
            "receiver" -> payment.toAccount?.getAccountNumber()
            else -> ""
        }

        return AccountMasker.maskAccountNumber(accountNumber)
    }

    fun formatPaymentDate(): String {
        if (payment.paymentDate == null) {
            return ""
        }

        // Abbreviated month, day and four-digit year in the device locale; a null date has already
        // returned an empty string.
        return SimpleDateFormat("MMM d, yyyy", Locale.getDefault())
                .format(payment.paymentDate)
    }

    fun getStatusText(): String {
        // The status starts from the raw text, with Hold turned into On Hold, and SCHEDULED or
        // IN_PROGRESS types then override it with localized strings. The result is uppercased, so
        // Hold with any other type ends as ON HOLD, and a null status with any other type gives an
        // empty string.
        var statusText: String? = payment.paymentStatus

        if (statusText == "Hold") {
            statusText = "On Hold";
        }

        when (payment.getStatusType()) {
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
        return statusText?.uppercase(Locale.getDefault()) ?: ""
    }

    fun getFromDisplay(): String {
        return when (getPartyRole()) {
            "sender" -> context.getString(
                R.string.account_nickname_number,
                getAccountNickname(),
                getDisplayAccountNumber()
            )
            "receiver" -> payment.getCounterpartyName()
            else -> ""
        }
    }

    fun getToDisplay(): String {
        return when (getPartyRole()) {
            "sender" -> payment.getCounterpartyName()
            "receiver" -> context.getString(
                R.string.account_nickname_number,
                getAccountNickname(), getDisplayAccountNumber()
            )
            else -> ""
        }
    }

    fun getReason(): String? {
        return payment.getMessageBody()
    }

    fun isRecurring(): Boolean {
        // Read from the payment's stoppable flag; the presenter uses it to decide whether the stop
        // button may show.
        return payment.stoppable ?: false
    }

    fun getNote(): String? {
        // Returns invoiceId, which the presenter uses to look up a request invoice.
        return payment.invoiceId;
    }

    fun getMessage(): String {
        return payment.getContactMethod() ?: ""
    }

    fun getReferenceNumber(): String? {
        return payment.paymentId
    }

    fun getPaymentId(): String? {
        return payment.getZellePaymentId()
    }

    fun formatAmount(): String {
        // A null amount is formatted as zero rather than as an empty string.
        return CurrencyFormatter.formatBigDecimal(payment.getPaymentAmount() ?: BigDecimal.ZERO)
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
