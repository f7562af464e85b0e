/*
 * Loads invoices, filters and sorts them, and drives a requests view. start subscribes to the
 * repository's invoice subject and then requests a load. Each emission rebuilds the list from the
 * inbound, single and split sources, sorts it newest first, and pushes it to the view together
 * with the risk flag. A click on an inbound invoice stores it and shows a reminder dialog, and the
 * dialog's Next button later opens that stored invoice. destroy disposes the subscription.
 */
package requests

import app.mapping.SessionState
import app.tracking2.AnalyticsTracker
import app.zelle.ZelleActivityRepository
import app.zelle.risk.filterInProgressWithoutUserEvents
import app.zelle.risk.hasDelayedOrOnHold
import com.dralevan.MobileBanking.data.model.zelleactivity.InboundInvoice
import com.dralevan.MobileBanking.data.model.zelleactivity.Invoice
import com.dralevan.MobileBanking.data.model.zelleactivity.OutboundInvoice
import com.dralevan.MobileBanking.data.model.zelleactivity.SplitInvoice
import com.dralevan.MobileBanking.data.model.zelleactivity.ZelleInvoices
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class DefaultRequestsPresenter @Inject constructor(
        private val view: RequestsView,
        private val zelleActivityInteractor: ZelleActivityRepository,
        private val zelleCache: SessionState) : RequestsPresenter {

    val invoices = ArrayList<Invoice>()
    private var pendingInvoice: InboundInvoice? = null
    private val disposables = CompositeDisposable()

    private fun onInvoicesLoaded(zelleInvoices: ZelleInvoices) {
        // The subject may emit more than once, so without this clear each emission would append
        // duplicates.
        invoices.clear()
        addInboundInvoices(zelleInvoices)
        addOutboundAndSplitInvoices(zelleInvoices)
        sortInvoices()

        view.hideProgress()
        view.showEmptyState(invoices.isEmpty())
        // The fragment passes the risk flag on to the adapter as limitedAccess, which makes
        // inbound invoice rows read-only.
        view.showInvoices(invoices, hasSmsRiskStatus())
    }

    // Descending by sort date, ties descending by sort key
    private fun sortInvoices() {
        // Example: sort dates 5 and 9 put the 9 first; equal dates with keys 2 and 7 put the 7
        // first.
        val primaryComparator: Comparator<Invoice?> = InvoiceDateComparator()
        val fallbackComparator = InvoiceFallbackComparator(primaryComparator)
        invoices.sortWith(fallbackComparator)
    }

    private fun showErrorState() {
        view.hideProgress()
        // The error path does not clear the list, so previously loaded invoices stay, and the
        // empty state appears only if none were loaded.
        view.showEmptyState(invoices.isEmpty())
    }

    override fun handleInvoiceClick(invoice: Invoice) {
        when {
            // Both the type code and the runtime class must match; any other combination is
            // ignored without feedback.
            invoice.transactionType == Invoice.TransactionType.INVOICE && invoice is InboundInvoice -> {
                // Stored here because onReminderNext opens it after the dialog, so the dialog has
                // to come first.
                pendingInvoice = invoice
                view.showReminderDialog()
            }
            invoice.transactionType == Invoice.TransactionType.REQUEST && invoice is OutboundInvoice ->
                view.openRequestDetails(invoice)

            invoice.transactionType == Invoice.TransactionType.SPLIT && invoice is SplitInvoice ->
                view.openSplitDetails(invoice)
        }
    }

    override fun onReminderNext() {
        view.openInvoiceDetails(pendingInvoice)
        AnalyticsTracker.getInstance().trackActionOnPage("Requests", "Zelle", "Activity", "Reminder Modal Next")
    }

    override fun onReminderCancel() {
        AnalyticsTracker.getInstance().trackActionOnPage("Requests", "Zelle", "Activity", "Reminder Modal Cancel")
    }

    /**
     * True if any risk status is delayed or on hold, or if any in-progress entries lack user
     * events; a null list counts as zero.
     */
    fun hasSmsRiskStatus(): Boolean = zelleCache.smsRiskStatus.hasDelayedOrOnHold() ||
            (zelleCache.smsRiskStatus?.riskStatus.filterInProgressWithoutUserEvents()?.size ?: 0) > 0

    fun addInboundInvoices(zelleInvoices: ZelleInvoices) {
        zelleInvoices.getInboundInvoices()?.let {
            // an unknown payable flag does not exclude the invoice
            invoices.addAll(it.filter { invoice ->
                invoice.isPaid && invoice.payable != false
            })
        }
    }

    fun addOutboundAndSplitInvoices(zelleInvoices: ZelleInvoices) {
        // Single invoices are kept only when completed, and split invoices only while they have
        // pending parts.
        zelleInvoices.singleInvoices?.let {
            invoices.addAll(it.filter { invoice ->
                invoice.isCompleted
            })
        }
        zelleInvoices.splitInvoices?.let {
            invoices.addAll(it.filter { invoice ->
                invoice.hasPending
            })
        }
    }

    override fun start() {
        view.showProgress()
        // The subscription is made before the load is requested, so a result the load pushes
        // through the subject already has a subscriber.
        val disposable = zelleActivityInteractor.invoicesSubject.subscribe(this::onInvoicesLoaded, { showErrorState() })
        disposables.add(disposable)
        zelleActivityInteractor.loadInvoices()
    }

    override fun destroy() {
        // clear disposes the subscription but keeps the container usable, so start can subscribe
        // again.
        disposables.clear()
    }

    class InvoiceDateComparator<T> : Comparator<T> {
        override fun compare(o1: T, o2: T) =
                compareValues((o2 as Invoice).getSortDate(), (o1 as Invoice).getSortDate())
    }

    class InvoiceFallbackComparator<T>(private val comparator: Comparator<T>) : Comparator<T> {
        override fun compare(o1: T, o2: T): Int {
            // The sort key is consulted only when the dates tie.
            val result = comparator.compare(o1, o2)
            return if (result == 0) {
                compareValues((o2 as Invoice).getSortKey(), (o1 as Invoice).getSortKey())
            } else {
                result
            }
        }
    }
}
