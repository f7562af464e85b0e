package app.zelle.details2

import com.dralevan.MobileBanking.data.model.zelleactivity.InboundInvoice

/**
 * Actions of the received request's details screen: show an invoice.
 */
interface ZelleRequestDetailsContract {
    fun showInvoice(invoice: InboundInvoice?)
}
