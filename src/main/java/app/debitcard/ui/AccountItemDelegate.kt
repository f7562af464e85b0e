/*
 * Binds one account row of the order list: a hint placeholder when no account is shown, otherwise
 * the account name, colour swatch and formatted available balance. The adapter sends AccountItem
 * entries here through isForViewType. onCreateViewHolder inflates the row and onBindViewHolder
 * hands the item to the holder's bind. Selectability decides the arrow, the row's enabled state,
 * the click handling and the dimming.
 */
package app.debitcard.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.debitcard.binding.OrderCardAccountItemBinding
import app.ui.ext.getCompatColor
import items.ListItem2.AccountItem
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate as AdapterDelegate
import app.ui.recycler.ListItem2
import com.dralevan.debitcard.R

class AccountItemDelegate(val clickListener: DebitCardAdapter.ClickListener) :
    AdapterDelegate<AccountItem, ListItem2, AccountItemDelegate.AccountViewHolder>() {

    override fun isForViewType(item: ListItem2, items: MutableList<ListItem2>, position: Int): Boolean {
        return item is AccountItem
    }

    override fun onBindViewHolder(switchItem: AccountItem, holder: AccountViewHolder, payloads: MutableList<Any>) {
        holder.bind(switchItem)
    }

    override fun onCreateViewHolder(parent: ViewGroup): AccountViewHolder {
        val binding = OrderCardAccountItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return AccountViewHolder(binding)
    }

    inner class AccountViewHolder(private val binding: OrderCardAccountItemBinding) : RecyclerView.ViewHolder(binding.root) {

        private val disabledAlpha = 0.6f

        fun bind(model: AccountItem) {
            // The placeholder and the account group are set as opposites, so exactly one of them
            // is visible for any item.
            binding.selectAccountPlaceholder.isVisible = model.displaySelectAccountHint
            binding.accountsItemsGroup.isVisible = !model.displaySelectAccountHint
            binding.root.isEnabled = model.isSelectable
            // While the hint shows, the name, colour and balance views are not written, so they
            // keep whatever a recycled holder last held.
            if (!model.displaySelectAccountHint) {
                binding.accountTypeLabel.text = model.accountName
                binding.accountColor.setBackgroundColor(binding.root.context.getCompatColor(model.colorResourceId))
                // availableBalance is passed as a format argument, so the wording around it comes
                // from the string resource.
                binding.availableBalanceValue.text = binding.root.context.getString(R.string.order_debit_card_available_balance, model.availableBalance)
            }
            if (model.isSelectable) {
                binding.accountArrowImage.visibility = View.VISIBLE
                // Taps anywhere on the row go to the shared listener's onAccountClick.
                binding.root.setOnClickListener { clickListener.onAccountClick() }
                binding.accountColor.alpha = 1f
                binding.accountTypeLabel.alpha = 1f
                binding.availableBalanceValue.alpha = 1f
            } else {
                binding.accountArrowImage.visibility = View.GONE
                // Dims to 0.6 opacity; the selectable branch resets alpha to 1 for recycled holders.
                binding.accountColor.alpha = disabledAlpha
                binding.accountTypeLabel.alpha = disabledAlpha
                binding.availableBalanceValue.alpha = disabledAlpha
            }
        }
    }
}
