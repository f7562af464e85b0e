/*
 * Calls the Zelle activity history presenter makes on its screen. Each of the four lists
 * (payments, outbound, inbound and split invoices) is shown through its own call. The presenter
 * can also show or hide the history and a progress indicator, set up search and report a service
 * error.
 */
package zelle.history

import app.bank.data.ServiceError
import com.dralevan.MobileBanking.data.model.zelleactivity.InboundInvoice
import com.dralevan.MobileBanking.data.model.zelleactivity.OutboundInvoice
import com.dralevan.MobileBanking.data.model.zelleactivity.Payment
import com.dralevan.MobileBanking.data.model.zelleactivity.SplitInvoice

/** The Zelle activity history as its presenter drives it. */
interface ZelleActivityHistoryView {
    fun showPayments(payments: List<Payment>)
    fun showOutboundInvoices(invoices: List<OutboundInvoice>)
    fun showInboundInvoices(invoices: List<InboundInvoice>)
    fun showSplitInvoices(invoices: List<SplitInvoice>)
    fun setHistoryVisible(visible: Boolean)
    fun showProgress()
    fun hideProgress()
    fun setupSearch()
    fun showError(serviceError: ServiceError)
}
