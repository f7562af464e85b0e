/*
 * Fills one history-list row from a Payment: the header, the counterparty lines, the amount, the
 * status and the date. The payment direction picks the string formats and negates the amount for
 * senders, and the status and direction pick the theme colors. A tap on the row passes the bound
 * Payment to clickListener, which is inherited from ClickableViewHolder. ZelleTextHighlighter runs
 * over the whole row as the final step.
 */
package zelle.history2

import android.view.View
import android.widget.TextView
import app.ui.recycler.ClickableViewHolder
import app.util3.HtmlUtils
import app.zelle.ui.ZelleTextHighlighter
import com.dralevan.MobileBanking.R
import com.dralevan.MobileBanking.data.model.zelleactivity.Payment

/**
 * Payment filled visual holder for the history list
 */
class PaymentViewHolder (itemView:View) : ClickableViewHolder<Payment>(itemView)
{
  fun bind (model:Payment)
  {
  // The lambda captures this model, so binding a recycled holder again replaces the listener with
  // one for the new item.
  itemView.setOnClickListener { onPaymentClicked (this, model, it) }
  itemView.findViewById<TextView>(R.id.paymentType).text = model.getHeaderText (itemView.context)

  // It is a var because only the sender branch rewraps it in the negative currency format.
  var amount = model.getFormattedAmount()
  // Each when branch must assign both vals exactly once, so the else branch sets them to 0 as a
  // "no string" marker.
  val to : Int
  val from : Int

  // Only "sender" and "receiver" set real string ids; any other direction leaves both at 0 and the
  // texts empty.
  when (model.getDirection())
    {
    "sender" ->
      {
      to = R.string.zelle_activity_payment_to_name
      from = R.string.zelle_activity_payment_from_account
      amount = itemView.context.getString(R.string.zelle_activity_negative_currency, amount)
      }
    "receiver" ->
      {
      to = R.string.zelle_activity_payment_from_name
      from = R.string.zelle_activity_payment_to_account
      }
    else -> { to = 0; from = 0; }
    }

  itemView.findViewById<TextView>(R.id.paymentTo).text = if (to != 0) itemView.context.getString(to, model.getCounterpartyName()) else ""
  // The from format takes two arguments, the counterparty account and then its detail.
  itemView.findViewById<TextView>(R.id.paymentFrom).text = if (from != 0) itemView.context.getString(from, model.getCounterpartyAccount(), model.getCounterpartyDetail()) else ""
  itemView.findViewById<TextView>(R.id.paymentAmount).text = amount
  // The content description matches the visible text, so accessibility services read the signed
  // form for senders.
  itemView.findViewById<TextView>(R.id.paymentAmount).contentDescription = amount

  itemView.findViewById<TextView>(R.id.paymentStatus).text = model.paymentStatus

  // This is an exact, case-sensitive match, so any other status value marks the status text red.
  val isCompleted = (model.paymentStatus == "Completed")
  val textColor = when
    {
    // These are theme attributes, not colors; they are resolved to a color int at the line that
    // sets the text color.
    isCompleted -> com.dralevan.R.attr.textColorSecondary
    else -> com.dralevan.R.attr.textColorRed
    }

  itemView.findViewById<TextView>(R.id.paymentStatus).setTextColor(HtmlUtils.resolveColorInt(itemView.context, textColor))

  // Completed incoming payments use the primary color, completed outgoing ones red
  val amountColor = when
    {
    // A payment that is not completed gets the secondary color in either direction, for example a
    // pending incoming payment.
    !isCompleted -> com.dralevan.R.attr.textColorSecondary
    model.getDirection() == "receiver" -> com.dralevan.R.attr.textColorPrimary
    else -> com.dralevan.R.attr.textColorRed
    }

  itemView.findViewById<TextView>(R.id.paymentAmount).setTextColor(HtmlUtils.resolveColorInt(itemView.context, amountColor))

  itemView.findViewById<TextView>(R.id.paymentDate).text = model.getFormattedDate()

  // It runs last so that it sees all the texts set above.
  ZelleTextHighlighter.highlightZelleInView(itemView)
  }

  private fun onPaymentClicked (holder:PaymentViewHolder, item:Payment, view:View)
  {
  // The safe call makes the tap do nothing when no listener has been assigned.
  holder.clickListener?.invoke (item)
  }
}
