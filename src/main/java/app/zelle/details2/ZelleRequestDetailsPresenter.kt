/*
 * Builds the rows for an inbound request's detail screen and hands them to the view. The requester
 * row from buildRecipients comes first, then the label and value rows from buildDetailRows. Labels
 * come from string resources through the injected Context. For a null invoice the view is never
 * called.
 */
package app.zelle.details2

import android.content.Context
import app.format.DateUtils2
import app.format.TextFormatUtils
import app.ui.recycler.ListItem2
import app.util3.CurrencyFormatter
import com.dralevan.MobileBanking.data.model.zelleactivity.DetailRow
import com.dralevan.MobileBanking.data.model.zelleactivity.InboundInvoice
import com.dralevan.MobileBanking.data.model.zelleactivity.RequestRecipient
import com.dralevan.R
import java.text.SimpleDateFormat
import java.util.Locale
import javax.inject.Inject

class ZelleRequestDetailsPresenter @Inject constructor(
    private val view: ZelleRequestDetailsView,
    private val context: Context
) : ZelleRequestDetailsContract {
    override fun showInvoice(invoice: InboundInvoice?) {
        if (invoice != null) {
            val listItems = mutableListOf<ListItem2>()
            listItems.addAll(buildRecipients(invoice))
            listItems.addAll(buildDetailRows(invoice))
            view.showItems(listItems)
        }
    }

    private fun formatDate(invoice: InboundInvoice): String? {
        // createDate is parsed with a numeric month/day/year pattern and rewritten with a short
        // month name. Both patterns use Locale.US, so month names do not follow the device
        // language. The result may be null.
        val apiSdf = SimpleDateFormat("MM/dd/yyyy", Locale.US)
        val displaySdf = SimpleDateFormat("MMM dd, yyyy", Locale.US)
        return DateUtils2.reformatDate(invoice.createDate, apiSdf, displaySdf)
    }

    /**
     * Rows are produced in this order: amount, request date, optional reason, reference number and
     * status. That gives four or five rows.
     */
    fun buildDetailRows(inboundInvoice: InboundInvoice): List<ListItem2> {
        val details = mutableListOf<ListItem2>()
        details.add(
            DetailRow(
                context.getString(R.string.amount),
                CurrencyFormatter.formatBigDecimal(inboundInvoice.amount)
            )
        )
        details.add(
            DetailRow(
                context.getString(com.dralevan.MobileBanking.R.string.zelle_request_date),
                formatDate(inboundInvoice)
            )
        )

        // A null or empty note skips the reason row. A note made only of spaces still counts as
        // non-empty and is shown.
        if (inboundInvoice.note?.isNotEmpty() == true) {
            details.add(
                DetailRow(
                    context.getString(com.dralevan.MobileBanking.R.string.zelle_request_reason),
                    inboundInvoice.note
                )
            )
        }
        details.add(
            DetailRow(
                context.getString(com.dralevan.MobileBanking.R.string.zelle_reference_number),
                inboundInvoice.rawInvoiceId
            )
        )

        // The status label is uppercased with the device's default locale, not the US locale used
        // for dates.
        details.add(
            DetailRow(
                context.getString(com.dralevan.MobileBanking.R.string.zelle_request_status),
                inboundInvoice.getStatusLabel(context).uppercase(Locale.getDefault())
            )
        )
        return details
    }

    fun buildRecipients(inboundInvoice: InboundInvoice): List<RequestRecipient> {
        val recipients = mutableListOf<RequestRecipient>()
        // The requester's first and last names are joined through the space format string. The
        // contact is the email, or the phone only when senderEmail is null (an empty email is
        // still used).
        recipients.add(
            RequestRecipient(
                context.getString(com.dralevan.MobileBanking.R.string.zelle_activity_requester),
                context.getString(
                    com.dralevan.MobileBanking.R.string.zelle_request_space_format,
                    inboundInvoice.senderFirstName,
                    inboundInvoice.senderLastName
                ),
                TextFormatUtils.formatPhoneIfNotEmail(inboundInvoice.senderEmail ?: inboundInvoice.senderPhone)
            )
        )
        return recipients
    }

}
