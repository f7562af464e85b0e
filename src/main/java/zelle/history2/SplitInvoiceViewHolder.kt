/*
 * Fills a payment-layout row from a SplitInvoice, showing the request label, the total, a "to"
 * line with the display title, and the first invoice date. It hides the unused "from" line. A tap
 * passes the bound invoice to the inherited clickListener.
 */
package zelle.history2

import android.view.View
import android.widget.TextView
import app.format.DateUtils2
import app.ui.recycler.ClickableViewHolder
import com.dralevan.MobileBanking.R
import com.dralevan.MobileBanking.data.model.zelleactivity.SplitInvoice

/**
 * Split invoice filled visual holder for the history list
 */
class SplitInvoiceViewHolder (itemView:View) : ClickableViewHolder<SplitInvoice>(itemView)
{
  fun bind (model:SplitInvoice)
  {
  itemView.setOnClickListener { onItemClicked (this, model, it) }

  itemView.findViewById<TextView>(R.id.paymentType).text = model.getRequestSentLabel(itemView.context)
  itemView.findViewById<TextView>(R.id.paymentAmount).text = model.formattedTotal

  itemView.findViewById<TextView>(R.id.paymentTo).text = itemView.context.getString (R.string.zelle_activity_payment_to_name, model.getDisplayTitle(itemView.context))
  // A split invoice has no from-account line, so that view is removed from the layout instead of
  // being left blank.
  itemView.findViewById<TextView>(R.id.paymentFrom).visibility = View.GONE
  // The "MMM dd" pattern leaves out the year.
  itemView.findViewById<TextView>(R.id.paymentDate).text = DateUtils2.formatDate (model.firstInvoiceDate, "MMM dd")
  }

  private fun onItemClicked (holder:SplitInvoiceViewHolder, item: SplitInvoice, view: View)
    {
    // The safe call makes the tap do nothing when no listener has been assigned.
    holder.clickListener?.invoke(item)
    }
}
