package requests

import com.dralevan.MobileBanking.data.model.zelleactivity.Invoice

/** Told when a Zelle request row is tapped. */
interface InvoiceClickListener {
    fun onInvoiceClicked(invoice: Invoice)
}
