package app.zelle.invoice

import com.dralevan.MobileBanking.data.model.zelleactivity.InboundInvoice

/**
 * Actions of the received request (invoice) screen: pay, view activity, go to the snapshot, back.
 */
interface ZelleInvoiceContract {
    fun onViewActivityClicked()

    fun onSendMoneyClicked()

    fun onBackPressed()

    fun onSnapshotClicked()

    fun setInvoice(invoice: InboundInvoice?, interruptFlow: Boolean?, pendingInvoices: Int)
}
