/*
 * The list screen's commands: open the details of an outbound, inbound or split invoice, and
 * toggle progress and the empty state.
 */
package requests

import com.dralevan.MobileBanking.data.model.zelleactivity.InboundInvoice
import com.dralevan.MobileBanking.data.model.zelleactivity.Invoice
import com.dralevan.MobileBanking.data.model.zelleactivity.OutboundInvoice
import com.dralevan.MobileBanking.data.model.zelleactivity.SplitInvoice

/** The Zelle requests list as its presenter drives it. */
interface RequestsView {
    fun openRequestDetails(outboundInvoice: OutboundInvoice)
    /**
     * The inbound invoice may be null.
     */
    fun openInvoiceDetails(invoice: InboundInvoice?)
    fun showEmptyState(show: Boolean)
    fun showReminderDialog()
    fun openSplitDetails(splitInvoice: SplitInvoice)
    fun showProgress()
    fun hideProgress()
    /**
     * The list of invoices is shown together with a flag for limited access.
     */
    fun showInvoices(invoices: ArrayList<Invoice>, limitedAccess: Boolean)
}
