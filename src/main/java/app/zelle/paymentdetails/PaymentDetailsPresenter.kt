/*
 * Turns one Payment into the detail rows and button states that the view shows, and runs the
 * cancel or stop request for it. bindPayment wraps the Payment in a PaymentDisplayModel, keeps its
 * popTransferId for later requests, and builds the rows through buildDetailRows, which also looks
 * up a matching request invoice in the repository. It then pushes the rows and button visibility
 * to the view. A button click only opens a confirm dialog; confirming calls cancelPayment or
 * stopPayment, which both send deletePayment for the stored id and differ only in the success
 * message. All subscriptions live in one composite that is disposed when the view is destroyed.
 */
package app.zelle.paymentdetails

import android.content.Context
import app.account.support.Logger
import app.bank.data.ServiceError
import io.reactivex.disposables.CompositeDisposable as DisposableBag
import app.zelle.ZelleActivityRepository
import app.zelle.core.ZelleErrorParser
import app.ui.recycler.ListItem2
import com.dralevan.MobileBanking.R
import com.dralevan.MobileBanking.data.model.zelleactivity.DetailRow
import com.dralevan.MobileBanking.data.model.zelleactivity.DetailTokenRow
import com.dralevan.MobileBanking.data.model.zelleactivity.HeaderItem
import com.dralevan.MobileBanking.data.model.zelleactivity.InboundInvoice
import com.dralevan.MobileBanking.data.model.zelleactivity.Invoice
import com.dralevan.MobileBanking.data.model.zelleactivity.NoteRow
import com.dralevan.MobileBanking.data.model.zelleactivity.OutboundInvoice
import com.dralevan.MobileBanking.data.model.zelleactivity.Payment
import javax.inject.Inject

internal class PaymentDetailsPresenter @Inject constructor(
    private val view: PaymentDetailsView,
    private val zelleActivityInteractor: ZelleActivityRepository,
    private val context: Context,
    private val zelleErrorMessageHelper: ZelleErrorParser
) : PaymentPresenter {

    /**
     * Set by bindPayment; cancel and stop send whatever is stored here, so bindPayment has to run
     * first.
     */
    private var paymentId: String? = null
    private val disposables = DisposableBag()

    /**
     * Success handler for stopping a payment
     */
    private fun onStopSuccess() {
        // The payment cache is cleared only on success; on the error path it is left as it was.
        zelleActivityInteractor.clearCachedPayments()
        view.hideLoading()
        view.closeScreen()
        // The confirmation message is requested after closeScreen, through the same view
        // interactor.
        view.showPaymentStopped()
    }

    /**
     * Success handler for cancelling a payment
     */
    private fun onCancelSuccess() {
        zelleActivityInteractor.clearCachedPayments()
        view.hideLoading()
        view.closeScreen()
        view.showPaymentCanceled()
    }

    /**
     * Handles any errors for stopping or cancelling a payment
     */
    private fun handleStopError(throwable: Throwable) {
        view.hideLoading()
        // The parser's getErrorMessage result serves as the error code, which
        // getErrorMessageForCode then maps to the text the user sees.
        val errorCode: String = zelleErrorMessageHelper.getErrorMessage(throwable)
        val errorMessage: String = zelleErrorMessageHelper.getErrorMessageForCode(errorCode)
        view.showError(ServiceError(errorCode, errorMessage))
        Logger.logError(this, "stop cancel payment error ", throwable)
    }


    fun findInvoice(paymentId: String?): Invoice? {
        // Outbound invoices are matched on getInvoiceIdentifier and inbound ones on rawInvoiceId.
        // Outbound is searched first and the first match wins; with no match or no lists the
        // result is null.
        zelleActivityInteractor.invoices?.getOutboundInvoices()?.let {
            for (invoice in it) {
                if(invoice.getInvoiceIdentifier().equals(paymentId)) {
                    return invoice
                }
            }
        }
        zelleActivityInteractor.invoices?.getInboundInvoices()?.let {
            for (invoice in it) {
                if(invoice.rawInvoiceId.equals(paymentId)) {
                    return invoice
                }
            }
        }

        return null
    }

    private fun buildDetailRows(model: PaymentDisplayModel?): Collection<ListItem2> {
        val items = mutableListOf<ListItem2>()
        model?.let {
            // The role falls back to sender when paymentType is null, so such payments get sender
            // rows. The expiry note comes first and is added only for senders.
            if (model.getPartyRole() == "sender" && model.isAboutToExpire()) {
                val paymentAboutToExpire: String = context.getString(R.string.zelle_payment_about_to_expire, model.formatExpiryDate())
                items.add(NoteRow(paymentAboutToExpire))
            }

            items.add(DetailRow(context.getString(R.string.zelle_from), model.getFromDisplay()))

            // A sender gets one token row with the counterparty and contact method; a receiver
            // gets a plain To row and the received amount. Any other role gets neither, so no To
            // or amount row appears for it.
            if (model.getPartyRole() == "sender") {
                items.add(
                    DetailTokenRow(
                        context.getString(R.string.zelle_to),
                        model.getToDisplay(),
                        model.getMessage()
                    )
                )

                items.add(DetailRow(context.getString(R.string.zelle_amount_paid), model.formatAmount()))

            } else if (model.getPartyRole() == "receiver") {
                items.add(DetailRow(context.getString(R.string.zelle_to), model.getToDisplay()))
                items.add(DetailRow(context.getString(R.string.zelle_amount_received), model.formatAmount()))
            }

            items.add(DetailRow(context.getString(R.string.zelle_send_date), model.formatPaymentDate()))

            // The optional rows for reason, reference number and payment id are added only when
            // their text is non-blank.
            if (!model.getReason().isNullOrBlank()) {
                items.add(DetailRow(context.getString(R.string.zelle_reason), model.getReason()))
            }

            if (!model.getReferenceNumber().isNullOrBlank()) {
                items.add(DetailRow(context.getString(R.string.zelle_reference_number), model.getReferenceNumber()))
            }

            if (!model.getPaymentId().isNullOrBlank()) {
                items.add(DetailRow(context.getString(R.string.zelle_payment_id), model.getPaymentId()))
            }

            items.add(DetailRow(context.getString(R.string.zelle_status), model.getStatusText()))

            // getNote returns the payment's invoiceId, so this adds request details only when a
            // cached invoice carries that same id.
            findInvoice(model.getNote())?.let {invoice ->
                if(invoice is OutboundInvoice) {
                    // Both branches add the same rows; they differ only in which id field fills
                    // the request id row.
                    items.add(HeaderItem(context.getString(R.string.zelle_request_details)))
                    items.add(DetailRow(context.getString(R.string.zelle_activity_requested_amount), invoice.formattedAmount))
                    if (!invoice.note.isNullOrBlank()) {
                        items.add(
                            DetailRow(
                                context.getString(R.string.zelle_request_reason),
                                invoice.note
                            )
                        )
                    }
                    items.add(DetailRow(context.getString(R.string.zelle_pay_request_id), invoice.getInvoiceIdentifier()))
                } else if(invoice is InboundInvoice) {
                    items.add(HeaderItem(context.getString(R.string.zelle_request_details)))
                    items.add(DetailRow(context.getString(R.string.zelle_activity_requested_amount), invoice.formattedAmount))
                    if (!invoice.note.isNullOrBlank()) {
                        items.add(
                            DetailRow(
                                context.getString(R.string.zelle_request_reason),
                                invoice.note
                            )
                        )
                    }
                    items.add(DetailRow(context.getString(R.string.zelle_pay_request_id), invoice.rawInvoiceId))
                }
            }
        }

        return items
    }

    /**
     * cancels a payment with the server.
     *
     */
    override fun cancelPayment() {
        view.showLoading()
        // This is the same deletePayment call that stopPayment makes; only the success handler
        // differs.
        disposables.add(
            zelleActivityInteractor.deletePayment(paymentId)
                .subscribe({ onCancelSuccess() }, { throwable ->
                    handleStopError(throwable)
                })
        )
    }

    override fun bindPayment(payment: Payment?) {
        // A null payment gives a null model, which yields no rows and both buttons hidden.
        val model = payment?.let { PaymentDisplayModel(it, context) }

        paymentId = payment?.popTransferId

        val paymentDetailsList = mutableListOf<ListItem2>()
        paymentDetailsList.addAll(buildDetailRows(model))

        val cancellable: Boolean = model?.isCancellable() ?: false
        // Cancel takes priority over stop: with cancelable true and stoppable true only the cancel
        // button shows, so at most one button is ever visible.
        val stoppable: Boolean = !cancellable && (model?.isRecurring() ?: false)

        view.setCancelButtonVisible(cancellable)
        view.setStopButtonVisible(stoppable)
        view.showDetails(paymentDetailsList)
    }

    override fun onCancelClicked() {
        view.showCancelPaymentDialog()
    }

    override fun onStopClicked() {
        view.showStopPaymentDialog()
    }

    override fun onViewDestroyed() {
        // After CompositeDisposable.dispose, anything added later is disposed at once, so this
        // presenter cannot run new requests after the view is gone.
        disposables.dispose()
    }

    /**
     * Stops a recurring payment with the server.
     *
     */
    override fun stopPayment() {
        // showLoading is called before subscribing, and both the success path and the error path
        // call hideLoading.
        view.showLoading()
        disposables.add(
            zelleActivityInteractor.deletePayment(paymentId)
                .subscribe({ onStopSuccess() }, { throwable ->
                    handleStopError(throwable)
                })
        )
    }
}
