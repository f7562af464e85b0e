/*
 * Fills a payment row for a received payment request: header, amount wrapped in the
 * negative-currency string, status label, sender name and creation date, with the second name line
 * hidden. Which of amount and status is red depends on statusCode. A tap passes the invoice to the
 * holder's clickListener.
 */
package zelle.history2

import android.view.View
import android.widget.TextView
import app.ui.recycler.ClickableViewHolder
import com.dralevan.MobileBanking.R
import com.dralevan.MobileBanking.data.model.zelleactivity.InboundInvoice
import app.util3.CurrencyFormatter
import app.util3.HtmlUtils

class InboundInvoiceHolder(itemView: View) : ClickableViewHolder<InboundInvoice>(itemView) {

    fun bind(model: InboundInvoice) {
        // A new listener is set on each bind, so a recycled row reports the invoice it now shows.
        itemView.setOnClickListener { view ->
            handleClick(this@InboundInvoiceHolder, model, view)
        }
        val context = itemView.context
        itemView.findViewById<TextView>(R.id.paymentType).setText(
            model.requestReceivedHeader(context)
        )
        val formattedCurrency = CurrencyFormatter.formatBigDecimal(model.amount)
        itemView.findViewById<TextView>(R.id.paymentAmount)
            .setText((
                itemView.context.getString(
                    R.string.zelle_activity_negative_currency,
                    formattedCurrency
                )
            ))
        val statusText = itemView.findViewById<TextView>(R.id.paymentStatus)
        statusText.setText(model.getStatusLabel(itemView.context))
        // If statusCode is 0, the amount is red and the status is secondary. Any other code swaps
        // the two colors, so the status turns red and the amount becomes secondary.
        if (model.statusCode == 0) {
            itemView.findViewById<TextView>(R.id.paymentAmount)
                .setTextColor(HtmlUtils.resolveColorInt(itemView.context, com.dralevan.R.attr.textColorRed))
            itemView.findViewById<TextView>(R.id.paymentStatus)
                .setTextColor(
                    HtmlUtils.resolveColorInt(
                        itemView.context, com.dralevan.R.attr.textColorSecondary
                    )
                )

        } else {
            itemView.findViewById<TextView>(R.id.paymentAmount)
                .setTextColor(HtmlUtils.resolveColorInt(itemView.context, com.dralevan.R.attr.textColorSecondary))
            itemView.findViewById<TextView>(R.id.paymentStatus)
                .setTextColor(HtmlUtils.resolveColorInt(itemView.context, com.dralevan.R.attr.textColorRed))
        }
        // The sender's name goes into the paymentTo view through the payment_from_name string.
        // paymentFrom is then hidden, since the layout is shared with rows that use both lines.
        itemView.findViewById<TextView>(R.id.paymentTo).setText(
            itemView.context.getString(
                R.string.zelle_activity_payment_from_name,
                model.senderFullName

            )
        )
        itemView.findViewById<TextView>(R.id.paymentFrom).visibility = View.GONE
        itemView.findViewById<TextView>(R.id.paymentDate).setText(model.formattedCreateDate)
    }

    private fun handleClick(
        holder: InboundInvoiceHolder,
        model: InboundInvoice,
        view: View
    ) {
        // clickListener is read at tap time, so nothing happens while no callback is set.
        clickListener?.invoke(model)
    }
}
