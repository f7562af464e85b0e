/*
 * RecyclerView adapter for Zelle payment rows. updatePayments stores a list, sorts it, and
 * refreshes the view. Each bound row fills the counterparty, amount, date, status and expiry views
 * from one Payment and sends taps to the click listener. The two nested comparators set the order:
 * date descending, then identifier descending when dates are equal. Sender rows show a negative
 * amount in red text, while receiver rows keep the secondary text color.
 */
package app.hold

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.text.PaymentClickListener
import app.zelle.ui.ZelleTextHighlighter
import com.dralevan.MobileBanking.R
import com.dralevan.MobileBanking.data.model.zelleactivity.Payment
import app.util3.HtmlUtils
import java.text.SimpleDateFormat
import java.util.Comparator
import java.util.Locale

class PaymentAdapter(val clickInterface: PaymentClickListener<Payment>) :
    RecyclerView.Adapter<PaymentAdapter.PaymentViewHolder>() {
    /**
     * Starts empty, so the item count is 0 until updatePayments is called.
     */
    private var payments: List<Payment> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PaymentViewHolder {
        val itemView: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.listitem_zelle_activity_pending, parent, false)
        return PaymentViewHolder(itemView)
    }

    fun updatePayments(value: MutableList<Payment>) {
        // Keeps the caller's list by reference and sorts it in place, so the caller's list is
        // reordered as well.
        payments = value
        // Newest payments first, ties broken by identifier in descending order
        val comparator = PaymentDateComparator<Payment>()
        value.sortWith(PaymentFallbackComparator(comparator))
        // Refreshes the whole list, with no per-item change animations.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return payments.size
    }

    fun getPayment(adapterPosition: Int): Payment {
        // Throws IndexOutOfBoundsException for a position outside the current list.
        return payments[adapterPosition]
    }

    override fun onBindViewHolder(holder: PaymentViewHolder, position: Int) {
        holder.bind(position)
    }

    inner class PaymentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(adapterPosition: Int) {
            val payment: Payment = getPayment(adapterPosition)

            // The listener captures the payment from this bind, so a tap reports the payment the
            // row currently shows.
            itemView.setOnClickListener {
                clickInterface.accept(payment)
            }

            // Stays 0 when direction is neither "sender" nor "receiver", and the texts are then
            // left empty.
            var paymentToText = 0
            var paymentFromText = 0
            val direction = payment.getDirection()
            var amount = payment.getFormattedAmount()
            // This is a theme attribute id; it is resolved to a color only when the text color is
            // set below.
            var color = com.dralevan.R.attr.textColorSecondary

            if (direction == "sender") {
                paymentToText = R.string.zelle_activity_payment_to_name
                paymentFromText = R.string.zelle_activity_payment_from_account
                // The formatted amount is passed into the negative-currency string, and the text
                // turns red.
                amount = itemView.context.getString(R.string.zelle_activity_negative_currency, amount)
                color = com.dralevan.R.attr.textColorRed
            } else if (direction == "receiver") {
                paymentToText = R.string.zelle_activity_payment_from_name
                paymentFromText = R.string.zelle_activity_payment_to_account
            }
            // Zero means no direction matched, so the text is cleared rather than formatted with
            // resource 0.
            itemView.findViewById<TextView>(R.id.paymentTo).text = if (paymentToText != 0) itemView.context.getString(paymentToText, payment.getCounterpartyName()) else ""
            itemView.findViewById<TextView>(R.id.paymentFrom).text = if (paymentFromText != 0)
                itemView.context.getString(paymentFromText, payment.getCounterpartyAccount(), payment.getCounterpartyDetail()) else ""

            itemView.findViewById<TextView>(R.id.paymentAmount).text = amount
            itemView.findViewById<TextView>(R.id.paymentAmount).contentDescription = amount
            itemView.findViewById<TextView>(R.id.paymentAmount)
                .setTextColor(HtmlUtils.resolveColorInt(itemView.context, color))

            // Builds a new formatter on each bind, using the device locale: abbreviated month,
            // two-digit day and four-digit year.
            val outputFormat = SimpleDateFormat("MMM dd, yyyy", Locale.getDefault())
            // With no date the text is cleared, so a recycled row does not keep the last date it showed.
            if (payment.paymentDate != null) {
                itemView.findViewById<TextView>(R.id.paymentDate).text = outputFormat.format(payment.paymentDate)
            } else {
                itemView.findViewById<TextView>(R.id.paymentDate).text = ""
            }

            itemView.findViewById<TextView>(R.id.paymentStatus).text = payment.getDisplayStatus()
            // The status text is visible only for an exact match with "On Hold"; every other
            // status keeps its text but is hidden.
            if (payment.getDisplayStatus() == "On Hold") {
                itemView.findViewById<TextView>(R.id.paymentStatus).visibility = View.VISIBLE
            } else {
                itemView.findViewById<TextView>(R.id.paymentStatus).visibility = View.GONE
            }

            // paymentAboutToExpire is nullable, and == true treats null as false. Only sender rows
            // can show the expiry notice.
            itemView.findViewById<TextView>(R.id.paymentExpiring).visibility =
                if (payment.paymentAboutToExpire == true && direction == "sender") View.VISIBLE else View.GONE

            ZelleTextHighlighter.highlightZelleInView(itemView)
        }
    }

    class PaymentDateComparator<T> : Comparator<T> {
        override fun compare(o: T, o1: T): Int {
            // Swapping the arguments (o1 before o) sorts later dates first. Because compareValues
            // ranks null below any value, payments with no date sort last. For example, if o has
            // the later date, the result is negative, so o comes first. A non-Payment element
            // throws ClassCastException.
            return compareValues((o1 as Payment).paymentDate, (o as Payment).paymentDate)
        }
    }

    class PaymentFallbackComparator<T>(private val primary: Comparator<T>) : Comparator<T> {
        override fun compare(o: T, o1: T): Int {
            val result = primary.compare(o, o1)
            // This runs only when the primary comparison is 0, which includes two null dates. It
            // uses the same swap, so higher identifiers come first and null identifiers go last.
            return if (result == 0) compareValues((o1 as Payment).paymentId, (o as Payment).paymentId) else result
        }
    }
}
