/*
 * Fills the shared payment row for a sent payment request: header, preformatted amount, status
 * label, short creation date and recipient name, with the paymentFrom line hidden. Text colors
 * come from statusCode, and a tap passes the invoice to clickListener.
 */
package zelle.history2

import android.view.View
import android.widget.TextView
import app.ui.recycler.ClickableViewHolder
import com.dralevan.MobileBanking.R
import com.dralevan.MobileBanking.data.model.zelleactivity.OutboundInvoice
import app.util3.HtmlUtils

class OutboundInvoiceHolder(itemView: View) : ClickableViewHolder<OutboundInvoice>(itemView) {

    fun bind(model: OutboundInvoice) {
        itemView.setOnClickListener { view ->
            handleClick(this@OutboundInvoiceHolder, model, view)
        }
        val context = itemView.context
        itemView.findViewById<TextView>(R.id.paymentType).setText(model.getSentHeader(context))
        itemView.findViewById<TextView>(R.id.paymentAmount).setText(model.formattedAmount)
        itemView.findViewById<TextView>(R.id.paymentStatus).setText(model.getStatusLabel(itemView.context))
        itemView.findViewById<TextView>(R.id.paymentDate).setText(model.shortCreateDate)
        // The recipient's display name goes into paymentTo through the payment_to_name string.
        itemView.findViewById<TextView>(R.id.paymentTo).setText(
            itemView.context.getString(
                R.string.zelle_activity_payment_to_name,
                model.displayName

            )
        )
        itemView.findViewById<TextView>(R.id.paymentFrom).visibility = View.GONE
        val statusCode = model.statusCode
        // With statusCode 0, the amount is primary and the status secondary. Any other code gives
        // a secondary amount and a red status, so unlike the inbound row, this amount is never
        // red.
        val amountColor = if (statusCode == 0) {
            com.dralevan.R.attr.textColorPrimary
        } else {
            com.dralevan.R.attr.textColorSecondary
        }
        val statusColor = if (statusCode == 0) {
            com.dralevan.R.attr.textColorSecondary
        } else {
            com.dralevan.R.attr.textColorRed
        }
        itemView.findViewById<TextView>(R.id.paymentAmount)
            .setTextColor(HtmlUtils.resolveColorInt(itemView.context, amountColor))
        itemView.findViewById<TextView>(R.id.paymentStatus)
            .setTextColor(HtmlUtils.resolveColorInt(itemView.context, statusColor))

    }

    private fun handleClick(
        holder: OutboundInvoiceHolder,
        model: OutboundInvoice,
        view: View
    ) {
        // Nothing happens on tap until the adapter has assigned clickListener.
        clickListener?.invoke(model)
    }
}
