/*
 * Adapter that lists pending payments as rows showing the sender's initials, the full name and the
 * dollar amount. setItems swaps the whole list and redraws every row. Each bind looks up its
 * payment by position through getItem. A tap anywhere on the row reaches the initials view, whose
 * click listener passes that row's payment to the GoalsListener.
 */
package accounts.ui2

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.token.PendingPayment
import app.zelle.databinding.ListitemPendingPaymentsBinding
import app.util3.CurrencyFormatter

class AccountsAdapter(
        private val clickListener: GoalsListener
) : RecyclerView.Adapter<AccountsAdapter.AccountViewHolder>() {

    /**
     * Replaced as a whole by setItems and never changed in place; getItemCount and getItem both
     * read it.
     */
    private var items: List<PendingPayment> = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AccountViewHolder {
        val binding = ListitemPendingPaymentsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return AccountViewHolder(binding)
    }

    fun setItems(value: List<PendingPayment>) {
        items = value
        // No diff is made between the old and new lists, so every visible row is rebound.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun getItem(position: Int): PendingPayment {
        // A position outside 0 until items.size throws IndexOutOfBoundsException.
        return items[position]
    }

    override fun onBindViewHolder(holder: AccountViewHolder, position: Int) {
        holder.bind(position)
    }

    inner class AccountViewHolder(private val binding: ListitemPendingPaymentsBinding) : RecyclerView.ViewHolder(binding.root) {

        @SuppressLint("ClickableViewAccessibility", "SetTextI18n")
        fun bind(position: Int) {
            val pending = getItem(position)
            // Touches anywhere on the row are forwarded to the initials view
            binding.root.setOnTouchListener { _, event -> binding.pendingInitials.dispatchTouchEvent(event) }
            // The lambda captures the payment from this bind, so a recycled row reports the
            // payment it now shows.
            binding.pendingInitials.setOnClickListener { clickListener.onGoalSelected(pending) }
            // Takes the first character of each name; an empty first or last name adds nothing.
            binding.pendingInitials.text = "" + pending.senderFirstName.take(1) + pending.senderLastName.take(1)
            // With an empty last name the text ends in a trailing space, for example "Ann ".
            binding.pendingName.text = pending.senderFirstName + " " + pending.senderLastName
            val amount = pending.transferAmount
            binding.pendingAmount.text = CurrencyFormatter.formatDollars(amount)
        }
    }
}
