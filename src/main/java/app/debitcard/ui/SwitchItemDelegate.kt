/*
 * Binds the accounts-eligibility row for AccountsEligibilityItem entries. The item's isEnabled
 * flag is applied only to the text view, while a tap anywhere on the row reaches the shared
 * listener's onAccountsEligibilityClick.
 */
package app.debitcard.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.debitcard.binding.OrderCardAccountsEligibilityItemBinding
import items.ListItem2.AccountsEligibilityItem
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate as AdapterDelegate
import app.ui.recycler.ListItem2

class SwitchItemDelegate(val clickListener: DebitCardAdapter.ClickListener) :
    AdapterDelegate<AccountsEligibilityItem, ListItem2, SwitchItemDelegate.SwitchViewHolder>() {

    override fun isForViewType(item: ListItem2, items: MutableList<ListItem2>, position: Int): Boolean {
        return item is AccountsEligibilityItem
    }

    override fun onBindViewHolder(switchItem: AccountsEligibilityItem, holder: SwitchViewHolder, payloads: MutableList<Any>) {
        holder.bind(switchItem)
    }

    override fun onCreateViewHolder(parent: ViewGroup): SwitchViewHolder {
        val binding = OrderCardAccountsEligibilityItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SwitchViewHolder(binding)
    }

    inner class SwitchViewHolder(private val binding: OrderCardAccountsEligibilityItemBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(model: AccountsEligibilityItem) {
            // Only the text view changes enabled state; the root stays clickable, so the row still
            // reports taps when the item is disabled.
            binding.textView.isEnabled = model.isEnabled
            // The listener is set again on every bind, replacing the one from the previous item.
            binding.root.setOnClickListener { clickListener.onAccountsEligibilityClick() }
        }
    }
}
