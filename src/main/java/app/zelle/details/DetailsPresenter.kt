package app.zelle.details

import com.dralevan.MobileBanking.data.model.zelleactivity.OutboundInvoice

/**
 * Actions of the sent request's details screen: show the invoice, cancel or delete the request.
 */
interface DetailsPresenter {
    fun deleteInvoice()

    fun dispose()

    fun onCancelRequested()

    fun bindInvoice(invoice: OutboundInvoice?)
}
