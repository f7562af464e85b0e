/*
 * Gson model of an invoice listing: outbound invoices typed only as Any and inbound invoices as
 * InboundInvoice, both nullable, plus the inbound unpaid total as an Int.
 */
package app.token

import com.dralevan.MobileBanking.data.model.zelleactivity.InboundInvoice
import com.google.gson.annotations.Expose

data class InvoicesResponse(
        @Expose
        val getOutBoundInvoices: List<Any>?,
        @Expose
        val getInBoundInvoices: List<InboundInvoice>?,
        @Expose
        val inboundUnpaidTotal: Int
)
