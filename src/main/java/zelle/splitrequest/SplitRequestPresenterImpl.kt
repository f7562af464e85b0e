/*
 * Turns a split request into the rows of the details list and passes them to the view. The rows
 * come in a fixed order. First comes one summary per sub-request. Then come the total amount, the
 * request date, the reason when present, and the receiving account. The date, reason and account
 * all come from the first sub-request. Every sub-request is cast to OutboundInvoice.
 */
package zelle.splitrequest

import android.content.Context
import app.format.DateUtils2
import app.format.TextFormatUtils
import app.ui.recycler.ListItem2
import app.util3.AccountMasker
import app.util3.CurrencyFormatter
import com.dralevan.MobileBanking.R
import com.dralevan.MobileBanking.data.model.zelleactivity.DetailRow
import com.dralevan.MobileBanking.data.model.zelleactivity.OutboundInvoice
import com.dralevan.MobileBanking.data.model.zelleactivity.RequestSummary
import com.dralevan.MobileBanking.data.model.zelleactivity.SplitInvoice
import java.text.SimpleDateFormat
import java.util.Locale
import javax.inject.Inject

class SplitRequestPresenterImpl @Inject constructor(private val view: SplitRequestView, private val context: Context) : SplitRequestPresenter {

    /**
     * A null invoice sends nothing to the view, so the list keeps whatever it showed before.
     */
    override fun showInvoice(invoice: SplitInvoice?) {
        if (invoice != null) {
            val list = mutableListOf<ListItem2>()
            list.addAll(buildRequestSummaries(invoice))
            list.addAll(buildDetailRows(invoice))
            view.showDetails(list)
        }
    }

    private fun buildRequestSummaries(invoice: SplitInvoice): List<RequestSummary> {
        val subRequests = mutableListOf<RequestSummary>()

        // map is used only to add to the list, and its result is discarded; each entry must be an
        // OutboundInvoice or the cast throws.
        invoice.invoices.map {
            subRequests.add(RequestSummary(
                recipientName = it.displayName,
                recipientContactInfo = TextFormatUtils.formatPhoneIfNotEmail(it.contactTokenTypeValue),
                requestStatus = (it as OutboundInvoice).getStatusLabel(context),
                requestAmount = it.formattedAmount))
        }

        return subRequests
    }

    private fun buildDetailRows(invoice: SplitInvoice): List<DetailRow> {
        val details = mutableListOf<DetailRow>()

        val totalAmountTitle = context.getString(R.string.zelle_requested_amount)
        val requestedAmount = CurrencyFormatter.formatBigDecimal(invoice.totalAmount)
        details.add(DetailRow(totalAmountTitle, requestedAmount))

        val dateTitle = context.getString(R.string.zelle_request_date)
        // The date and account values are null when there are no sub-requests, yet their rows are
        // still added, unlike the reason row.
        val date = formatRequestDate(invoice)
        details.add(DetailRow(dateTitle, date))

        // This is the only row left out when its value is null.
        val reason = getRequestReason(invoice)
        if (reason != null) {
            val reasonTitle = context.getString(R.string.zelle_request_reason)
            details.add(DetailRow(reasonTitle, reason))
        }

        val toAccountTitle = context.getString(R.string.zelle_request_to_account)
        val formattedAccount = formatRecipientAccount(invoice)
        details.add(DetailRow(toAccountTitle, formattedAccount))

        return details
    }

    private fun getRequestReason(invoice: SplitInvoice): String? {
        // A null or empty list returns null here instead of failing on first().
        if (invoice.invoices.isNullOrEmpty()) {
            return null
        } else {
            return (invoice.invoices.first() as OutboundInvoice).note
        }
    }

    private fun formatRequestDate(invoice: SplitInvoice): String? {
        if (invoice.invoices.isNullOrEmpty()) {
            return null
        } else {
            val oldDatePattern = "MM/dd/yyyy"
            val newDatePattern = "MMM dd, yyyy"
            // Both formats use Locale.US, which fixes how months are read and written on any
            // device locale.
            return DateUtils2.reformatDate((invoice.invoices.first() as OutboundInvoice).rawCreateDate, SimpleDateFormat(oldDatePattern, Locale.US), SimpleDateFormat(newDatePattern, Locale.US))
        }
    }

    private fun formatRecipientAccount(invoice: SplitInvoice): String? {
        if (invoice.invoices.isNullOrEmpty()) {
            return null
        } else {
            // This local shadows the parameter, so from here on invoice means the first
            // sub-request.
            val invoice = invoice.invoices.first() as OutboundInvoice
            val bank = invoice.accountName
            val accountNumber = AccountMasker.maskAccountNumber(invoice.accountNumber)
            // The bank name and the masked number fill the format string's two arguments, in that
            // order.
            return context.getString(R.string.zelle_request_space_format, bank, accountNumber)
        }
    }
}
