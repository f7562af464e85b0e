/*
 * RecyclerView adapter that shows one card per invoice. Assigning the list redraws every row.
 * limitedAccess is read both when a row binds and when it is clicked, so it must be set before the
 * list to affect that redraw. The holder picks texts by transaction type and casts the invoice to
 * the matching class. Inbound invoice rows show a logo and either a limited-access message or a
 * details link, while request and split rows share one footer. A card click reaches the listener
 * unless the row is read-only.
 */
package requests

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.dralevan.MobileBanking.R
import com.dralevan.MobileBanking.data.model.zelleactivity.InboundInvoice
import com.dralevan.MobileBanking.data.model.zelleactivity.Invoice
import com.dralevan.MobileBanking.data.model.zelleactivity.OutboundInvoice
import com.dralevan.MobileBanking.data.model.zelleactivity.SplitInvoice
import app.util3.CurrencyFormatter

class InvoiceAdapter(private val clickListener: InvoiceClickListener) :
        RecyclerView.Adapter<InvoiceAdapter.InvoiceViewHolder>() {

    var invoices: List<Invoice> = emptyList()
        set(value) {
            field = value
            // Every assignment rebinds all rows without diffing.
            notifyDataSetChanged()
        }

    /**
     * Has no setter, so changing it alone does not redraw the rows already bound.
     */
    var limitedAccess: Boolean = false

    override fun onBindViewHolder(holder: InvoiceViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InvoiceViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // attachToRoot is false because RecyclerView attaches the item view itself.
        val listItem = layoutInflater.inflate(R.layout.listitem_zelle_activity_requests, parent, false)
        return InvoiceViewHolder(listItem)
    }

    override fun getItemCount(): Int = invoices.size

    /**
     * Throws IndexOutOfBoundsException for a position outside the list.
     */
    fun getInvoice(position: Int) = invoices[position]


    inner class InvoiceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Only inbound invoice rows become read-only, so requests and splits stay clickable under
         * limited access.
         */
        private fun isInvoiceReadOnly(invoice: Invoice): Boolean =
                limitedAccess && invoice.transactionType == Invoice.TransactionType.INVOICE

        fun bind(position: Int) {
            val invoice = getInvoice(position)
            // The listener is reset on every bind because holders are recycled; each bind replaces
            // the previous invoice's listener.
            itemView.findViewById<CardView>(R.id.cardView).setOnClickListener {
                // The check runs at click time and reads limitedAccess as it is then, not as it
                // was at bind.
                if (!isInvoiceReadOnly(invoice))
                    clickListener.onInvoiceClicked(invoice)
            }

            // Each branch casts by type code, so an invoice whose class does not match its type
            // throws ClassCastException.
            when (invoice.transactionType) {
                Invoice.TransactionType.INVOICE -> {
                    val inboundInvoice = invoice as InboundInvoice

                    itemView.findViewById<TextView>(R.id.view_requests_header_id).text = itemView.context.getString(R.string.zelle_activity_pay_requests_view_invoices_header)
                    // Format arguments are the amount, the sender's first and last name joined by
                    // a space, and the creation date.
                    itemView.findViewById<TextView>(R.id.view_requests_details_body).text = itemView.context.getString(R.string.zelle_activity_pay_requests_list_received,
                            inboundInvoice.formattedAmount,
                            inboundInvoice.senderFirstName + " " + inboundInvoice.senderLastName,
                            inboundInvoice.formattedCreateDate)
                    itemView.findViewById<TextView>(R.id.view_request_details_link)
                            .text = itemView.context.getString(R.string.zelle_activity_pay_requests_view_invoices_title)
                    itemView.findViewById<ImageView>(R.id.view_requests_logo).visibility = View.VISIBLE
                    // The message and the details link are toggled oppositely: limited access
                    // shows the message and hides the link.
                    itemView.findViewById<TextView>(R.id.view_requests_accesslimited_message)
                            .visibility = if (limitedAccess) View.VISIBLE else View.GONE
                    itemView.findViewById<TextView>(R.id.view_request_details_link)
                            .visibility = if (!limitedAccess) View.VISIBLE else View.GONE
                }

                Invoice.TransactionType.REQUEST -> {
                    val requestInvoice = invoice as OutboundInvoice
                    itemView.findViewById<TextView>(R.id.view_requests_header_id).text = itemView.context.getString(R.string.zelle_activity_pay_requests_view_request_header)
                    itemView.findViewById<TextView>(R.id.view_requests_details_body).text = itemView.context.getString(R.string.zelle_activity_pay_requests_list_sent,
                            requestInvoice.formattedAmount,
                            requestInvoice.displayName,
                            requestInvoice.formattedCreateDate)
                    bindSentRowFooter()
                }
                else -> {
                    val splitInvoice = invoice as SplitInvoice
                    itemView.findViewById<TextView>(R.id.view_requests_header_id).text = itemView.context.getString(R.string.zelle_activity_pay_requests_view_splitrequest_header)
                    itemView.findViewById<TextView>(R.id.view_requests_details_body).text = itemView.context.getString(
                            R.string.zelle_activity_pay_requests_list_sent,
                            CurrencyFormatter.formatBigDecimal(splitInvoice.totalAmount),
                            splitInvoice.getDisplayTitle(itemView.context),
                            splitInvoice.formattedDate)
                    bindSentRowFooter()
                }
            }
        }

        /** A sent request's or split's row: the details link, no logo and no limited-access message. */
        private fun bindSentRowFooter() {
            itemView.findViewById<TextView>(R.id.view_request_details_link).apply {
                text = itemView.context.getString(R.string.zelle_activity_pay_requests_view_request_title)
                visibility = View.VISIBLE
            }
            // Every footer view is reset because a recycled holder may last have shown an inbound
            // invoice row with its logo or message visible.
            itemView.findViewById<ImageView>(R.id.view_requests_logo).visibility = View.GONE
            itemView.findViewById<TextView>(R.id.view_requests_accesslimited_message).visibility = View.GONE
        }
    }
}
