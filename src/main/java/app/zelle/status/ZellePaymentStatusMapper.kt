/*
 * Maps the invoice status, payment status and status detail strings to a numeric code, and maps
 * that code to a localized label; the output of getInvoiceStatusCode is the input of
 * getInvoiceStatusText.
 */
package app.zelle.status

import android.content.Context
import com.dralevan.zelle.R

object ZellePaymentStatusMapper {

    fun getInvoiceStatusCode(
        status: String?,
        paymentStatus: String?,
        statusDetail: String?,
    ): Int {
        // Matches are exact and case-sensitive and are checked from the top; a FINAL invoice whose
        // payment status is null or is neither PAID nor UNPAID falls to 4.
        return when {
            // Completed
            status == "FINAL" && paymentStatus == "PAID" -> 0

            // Declined
            status == "FINAL" && paymentStatus == "UNPAID" &&
                statusDetail == "REJECTED"
            -> 3

            // In Process
            status == "FINAL" && paymentStatus == "UNPAID" &&
                statusDetail != "REJECTED"
            -> 2

            // Cancelled
            status == "DELETED" -> 1

            // Expired
            status == "EXPIRED" -> 5

            // Default
            else -> 4
        }
    }

    fun getInvoiceStatusText(context: Context, code: Int): String {
        // Code 4 and any unknown code give an empty label.
        return when (code) {
            0 -> context.getString(R.string.payment_status_completed)
            1 -> context.getString(R.string.payment_status_cancelled)
            2 -> context.getString(R.string.payment_status_in_process)
            3 -> context.getString(R.string.payment_status_declined)
            5 -> context.getString(R.string.payment_status_expired)
            else -> ""
        }
    }
}
