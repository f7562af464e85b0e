/*
 * Turns a split invoice into list rows for the view and carries out its cancellation. setInvoice
 * stores the invoice and builds the rows in a fixed order, first the expiration row, then one
 * summary per contained invoice, then the detail rows, and afterwards sets the cancel button's
 * visibility. confirmCancel reuses the stored invoice to send one delete request covering every
 * contained invoice. On success the repository's invoices are cleared and the view shows a message
 * and closes, while a failure is turned into an error code and message. confirmCancel does nothing
 * unless setInvoice has first stored a non-null invoice.
 */
package zelle.activity

import android.content.Context
import app.format.DateUtils2 as DateUtils
import app.format.TextFormatUtils
import app.enroll.model.ErrorCode2 as ErrorCode
import app.payments.model.DeleteSplitInvoice
import app.payments.model.DeleteSplitInvoicesRequest
import app.token.DeleteSplitInvoicesResponse
import app.ui.recycler.ListItem2
import app.zelle.ZelleActivityRepository
import app.zelle.core.ZelleErrorParser
import com.dralevan.MobileBanking.R
import com.dralevan.MobileBanking.data.model.zelleactivity.DetailRow
import com.dralevan.MobileBanking.data.model.zelleactivity.RequestExpiration
import com.dralevan.MobileBanking.data.model.zelleactivity.RequestSummary
import com.dralevan.MobileBanking.data.model.zelleactivity.SplitInvoice
import java.text.SimpleDateFormat
import java.util.Locale
import javax.inject.Inject
import app.bank.data.ServiceError
import app.util3.AccountMasker
import app.util3.CurrencyFormatter

class SplitRequestDetailsPresenter @Inject constructor(
    private val context: Context,
    private val view: SplitRequestView,
    private val zelleActivityInteractor: ZelleActivityRepository,
    private val zelleErrorMessageHelper: ZelleErrorParser
) : SplitRequestPresenter {

    /**
     * Holds the subscription of the delete call started in confirmCancel.
     */
    private val disposables = io.reactivex.disposables.CompositeDisposable()

    private fun handleSubmitError(throwable: Throwable) {
        view.showLoading()

        val zelleErrorEntry = zelleActivityInteractor.parseHttpError(throwable)
        // The first invoice whose status is not "0" carries the error code
        val statusCode = (zelleErrorEntry?.invoices?.first { it.statusCode != "0" })?.statusCode
                ?: ErrorCode.GENERIC_ERROR.name

        // The message is looked up by that code, and both are passed on together as a
        // ServiceError.
        val message = zelleErrorMessageHelper.getErrorMessageForCode(statusCode)
        val error = ServiceError(statusCode, message)
        view.showError(error)
    }

    private fun onDeleteSuccess(invoicesResponse: DeleteSplitInvoicesResponse) {
        // The repository's invoices are cleared before the view closes, so the cancelled request
        // is not served from them afterwards.
        zelleActivityInteractor.clearInvoices()

        view.showLoading()
        view.showDeletedMessage()
        view.dismissRequestDialogs()
    }

    /**
     * This helper and the three below it read only invoices[0], and a null or empty list gives a
     * null value for the row.
     */
    private fun buildToAccountLabel(splitInvoice: SplitInvoice): String? {
        return if(!splitInvoice.invoices.isNullOrEmpty()) {
            val invoice = splitInvoice.invoices[0]

            context.getString(
                R.string.zelle_request_space_format,
                invoice.accountName,
                AccountMasker.maskAccountNumber(invoice.accountNumber)
            )
        } else {
            null
        }
    }

    /**
     * Converts expireDate from the pattern MM/dd/yyyy into MMM dd, yyyy, using US locale month
     * names.
     */
    private fun formatExpirationDate(splitInvoice: SplitInvoice): String? {
        return if(!splitInvoice.invoices.isNullOrEmpty()) {
            val invoice = splitInvoice.invoices[0]

            DateUtils.reformatDate(
                invoice.expireDate,
                SimpleDateFormat("MM/dd/yyyy", Locale.US),
                SimpleDateFormat("MMM dd, yyyy", Locale.US)
            )
        } else {
            null
        }
    }

    /**
     * Uses the same conversion as the expiration date, applied to rawCreateDate.
     */
    private fun formatRequestDate(splitInvoice: SplitInvoice): String? {
        return if(!splitInvoice.invoices.isNullOrEmpty()) {
            val invoice = splitInvoice.invoices[0]

            DateUtils.reformatDate(
                invoice.rawCreateDate,
                SimpleDateFormat("MM/dd/yyyy", Locale.US),
                SimpleDateFormat("MMM dd, yyyy", Locale.US)
            )
        } else {
            null
        }
    }

    private fun getRequestReason(splitInvoice: SplitInvoice): String? {
        return if(!splitInvoice.invoices.isNullOrEmpty()) {
            val invoice = splitInvoice.invoices[0]
            // An empty note is treated like a missing one, so buildDetailRows leaves out the
            // reason row.
            if(!invoice.note.isNullOrEmpty()) {
                invoice.note
            } else {
                null
            }
        } else {
            null
        }
    }

    fun toRequestSummaries(splitInvoice: SplitInvoice): List<RequestSummary> {
        val summaries = ArrayList<RequestSummary>()
        // Adds one summary per contained invoice, in list order, each showing that recipient's own
        // status and amount.
        splitInvoice.invoices.forEach { invoice ->
            summaries.add(
                RequestSummary(
                    invoice.displayName,
                    TextFormatUtils.formatPhoneIfNotEmail(invoice.contactTokenTypeValue),
                    invoice.getStatusLabel(context),
                    invoice.formattedAmount
                )
            )
        }

        return summaries
    }

    fun buildDetailRows(splitInvoice: SplitInvoice): List<ListItem2> {
        val rows = ArrayList<ListItem2>()
        // Rows come in the order amount, date, optional reason, account, and the amount is the
        // invoice's totalAmount rather than a sum of the parts.
        rows.add(DetailRow(context.getString(R.string.zelle_requested_amount), CurrencyFormatter.formatBigDecimal(splitInvoice.totalAmount)))
        rows.add(DetailRow(context.getString(R.string.zelle_request_date), formatRequestDate(splitInvoice)))

        getRequestReason(splitInvoice)?.run {
            rows.add(DetailRow(context.getString(R.string.zelle_request_reason), this))
        }

        rows.add(DetailRow(context.getString(R.string.zelle_request_to_account), buildToAccountLabel(splitInvoice)))

        return rows
    }

    fun buildExpirationRow(splitInvoice: SplitInvoice): List<ListItem2> {
        val rows = ArrayList<ListItem2>()
        // Wrapped in a one-element list so setInvoice can add it the same way as the other row
        // groups.
        rows.add(RequestExpiration(context.getString(R.string.zelle_expiration, formatExpirationDate(splitInvoice))))

        return rows
    }

    /**
     * Kept so that confirmCancel can later build the delete request from it.
     */
    private var invoice: SplitInvoice? = null

    override fun setInvoice(invoice: SplitInvoice?) {
        this.invoice = invoice

        if (invoice != null) {
            val list = ArrayList<ListItem2>()
            list.addAll(buildExpirationRow(invoice))
            list.addAll(toRequestSummaries(invoice))
            list.addAll(buildDetailRows(invoice))

            view.showRequestDetails(list)
        }
        // A null invoice yields true, so the button shows. Otherwise it shows only when
        // isAllPending is true.
        view.setCancelButtonVisible(invoice?.isAllPending ?: true)
    }

    override fun onCancelClicked() {
        view.showCancelConfirmation()
    }

    override fun confirmCancel() {
        view.hideLoading()

        val invoice = invoice
        invoice?.run {
            // Keeps one delete entry per contained invoice, substituting "" when an identifier is
            // null.
            val deleteInvoices = invoices.map {
                DeleteSplitInvoice(it.getInvoiceIdentifier() ?: "")
            }
            val request = DeleteSplitInvoicesRequest(deleteInvoices)

            // The outcome is routed to onDeleteSuccess or handleSubmitError, and the subscription
            // is kept in disposables.
            disposables.add(
                zelleActivityInteractor.cancelZelleSplit(request).subscribe(
                    { onDeleteSuccess(it) },
                    { handleSubmitError(it) }
                )
            )
        }
    }
}
