/*
 * Turns an outbound request invoice into display rows and drives its cancellation. bindInvoice
 * builds the expiration, recipient and detail rows in that order, sets the cancel button's
 * visibility and remembers the invoice identifier. When the user asks to cancel, the view shows a
 * confirmation. Confirming calls deleteInvoice, which sends the stored identifier to the
 * repository and, on success, clears the repository's invoices, shows a message and leaves the
 * screen. Any failure is mapped to a ServiceError for the view.
 */
package app.zelle.details

import android.content.Context
import app.bank.data.ServiceError
import app.format.DateUtils2
import app.format.TextFormatUtils
import app.ui.recycler.ListItem2
import app.util3.AccountMasker
import app.util3.CurrencyFormatter
import app.zelle.ZelleActivityRepository
import app.zelle.core.ZelleErrorParser
import com.dralevan.MobileBanking.R
import com.dralevan.MobileBanking.data.model.zelleactivity.DeleteZelleInvoiceResponse
import com.dralevan.MobileBanking.data.model.zelleactivity.DetailRow
import com.dralevan.MobileBanking.data.model.zelleactivity.OutboundInvoice
import com.dralevan.MobileBanking.data.model.zelleactivity.RequestExpiration
import com.dralevan.MobileBanking.data.model.zelleactivity.RequestRecipient
import io.reactivex.disposables.CompositeDisposable
import java.text.SimpleDateFormat
import java.util.Locale
import javax.inject.Inject

class RequestDetailsPresenter @Inject constructor(
    private val context: Context,
    private val view: DetailsView,
    private val zelleActivityInteractor: ZelleActivityRepository,
    private val zelleErrorMessageHelper: ZelleErrorParser
) : DetailsPresenter {

    /**
     * Null until bindInvoice has run with a non-null invoice; deleteInvoice passes whatever is
     * stored.
     */
    private var referenceNumber: String? = null

    companion object {
        /**
         * Both date rows parse a slash-separated two-digit month, day and four-digit year. They
         * re-emit it as an abbreviated English month name, a two-digit day, a comma and the year,
         * using Locale.US.
         */
        private const val DD_MM_YYYY = "MM/dd/yyyy"
        private const val MMM_DD_YYYY = "MMM dd, yyyy"
    }

    /**
     * Disposed from the fragment's onDestroy. With RxJava, anything added after that is disposed
     * at once and never delivers a result.
     */
    private val disposables = CompositeDisposable()

    override fun deleteInvoice() {
        // Loading is shown first; both the success path and showError hide it again.
        view.showLoading()
        disposables.add(zelleActivityInteractor.deleteZelleRequest(referenceNumber).subscribe({
            onInvoiceDeleted(it)
        }, this::showError))
    }

    override fun dispose() {
        disposables.dispose()
    }

    private fun showError(e: Throwable) {
        view.hideLoading()
        // Two steps are needed: the throwable is first mapped to a code, then that code is mapped
        // to a message, and both go into the ServiceError.
        val errorCode = zelleErrorMessageHelper.getErrorMessage(e)
        val errorMessage = zelleErrorMessageHelper.getErrorMessageForCode(errorCode)
        view.showError(ServiceError(errorCode, errorMessage))
    }

    private fun onInvoiceDeleted(response: DeleteZelleInvoiceResponse) {
        // Clears the repository's invoices before the view is updated and popped.
        zelleActivityInteractor.clearInvoices()
        view.hideLoading()
        view.showCanceledMessage()
        view.dismissDialog()
    }

    override fun onCancelRequested() {
        view.showCancelDialog()
    }

    override fun bindInvoice(invoice: OutboundInvoice?) {

        // With a null invoice nothing is shown, the button visibility is untouched and
        // referenceNumber keeps its previous value.
        invoice?.let {
            val items = ArrayList<ListItem2>()

            // The order here fixes row positions. The expiration row, when present, is always
            // first, which the fragment's decoration relies on.
            items.addAll(buildExpirationRows(it))
            items.addAll(buildRecipientRows(it))
            items.addAll(buildDetailRows(it))

            view.showDetails(items)
            // Both conditions must hold. For example, a cancelable invoice whose label is anything
            // other than "IN PROCESS" gets no button.
            val cancelVisible = it?.run {isCancelable() && getStatusLabel(context).uppercase(Locale.getDefault()) == "IN PROCESS"}
            view.setCancelButtonVisible(cancelVisible == true)

            referenceNumber = invoice.getInvoiceIdentifier()
        }
    }

    fun buildExpirationRows(outboundInvoice: OutboundInvoice): List<ListItem2> {
        val rows = ArrayList<ListItem2>()
        // The label is upper-cased with the default locale before it is compared with "IN
        // PROCESS", the same test the fragment and bindInvoice use.
        val status = outboundInvoice.getStatusLabel(context).uppercase(Locale.getDefault())
        if (status == "IN PROCESS") {
            val expirationDisplayText = formatExpiryDate(outboundInvoice)
            rows.add(RequestExpiration(context.getString(R.string.zelle_expiration, expirationDisplayText)))
        }

        return rows
    }

    /**
     * Always returns exactly one recipient row; the contact value is formatted as a phone number
     * unless it is an email.
     */
    fun buildRecipientRows(outboundInvoice: OutboundInvoice ): List<RequestRecipient> {
        val list = ArrayList<RequestRecipient>()
        list.add(
            RequestRecipient(
                context.getString(R.string.zelle_split_request_recipient), outboundInvoice.displayName,
                TextFormatUtils.formatPhoneIfNotEmail(outboundInvoice.contactTokenTypeValue)
            )
        )
        return list
    }

    private fun formatExpiryDate(requestInvoice: OutboundInvoice): String {
        return DateUtils2.reformatDate(
            requestInvoice.expireDate,
            SimpleDateFormat(DD_MM_YYYY, Locale.US),
            SimpleDateFormat(MMM_DD_YYYY, Locale.US)
        )
    }

    private fun formatRequestDate(requestInvoice: OutboundInvoice): String {
        return DateUtils2.reformatDate(requestInvoice.rawCreateDate,
            SimpleDateFormat("MM/dd/yyyy", Locale.US),
            SimpleDateFormat(MMM_DD_YYYY, Locale.US))
    }

    private fun buildRequestToLabel(requestInvoice: OutboundInvoice): String {
        val accountNumber = requestInvoice.accountNumber

        // The row shows the account name followed by the masked number, combined through the
        // format string.
        val masked: String = AccountMasker.maskAccountNumber(accountNumber)

        return context.getString(
            R.string.zelle_request_space_format, requestInvoice.accountName,
            masked
        )
    }

    fun buildDetailRows(outboundInvoice: OutboundInvoice): List<ListItem2> {
        // Rows are added in a fixed order: amount, request date, receiving account, optional
        // reason, reference number and upper-cased status.
        val detailList: MutableList<ListItem2> = ArrayList()
        detailList.add(
            DetailRow(
                context.getString(com.dralevan.R.string.amount), CurrencyFormatter.formatBigDecimal(outboundInvoice.amount)
            )
        )
        detailList.add(
            DetailRow(
                context.getString(R.string.zelle_request_date), formatRequestDate(outboundInvoice)
            )
        )
        detailList.add(
            DetailRow(
                context.getString(R.string.zelle_request_to_account), buildRequestToLabel(outboundInvoice)
            )
        )


        // The reason row is left out when the note is null or empty, so later rows move up by one.
        if (!outboundInvoice.note.isNullOrEmpty()) {
            detailList.add(
                DetailRow(
                    context.getString(R.string.zelle_request_reason),
                    outboundInvoice.note
                )
            )
        }

        detailList.add(
            DetailRow(
                context.getString(R.string.zelle_reference_number), outboundInvoice.getInvoiceIdentifier()
            )
        )
        detailList.add(
            DetailRow(
                context.getString(R.string.zelle_request_status), outboundInvoice.getStatusLabel(context).uppercase(Locale.getDefault())
            )
        )
        return detailList
    }
}
