/*
 * Renders an FAQ link row for AccountsFaqItem entries in an adapter-delegate account list. The row
 * shows none of the item's data: binding only wires the link text so that taps go to the shared
 * selection listener.
 */
package transfer.accounts.adapters

import accounts.list.AccountsListItem.AccountsFaqItem
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate as AdapterDelegate
import accounts.list.AccountsListItem
import transfer.accounts.TransferAccountsListener as AccountSelectionListener
import ui.binding.FaqLinkItemBinding

class AccountHeaderDelegate(
    val listener: AccountSelectionListener?
) : AdapterDelegate<AccountsFaqItem, AccountsListItem, AccountHeaderDelegate.HeaderViewHolder2>() {

    override fun isForViewType(item: AccountsListItem, items: List<AccountsListItem>, position: Int): Boolean {
        return item is AccountsFaqItem
    }

    override fun onBindViewHolder(
        item: AccountsFaqItem,
        holder: HeaderViewHolder2,
        payloads: List<Any>
    ) {
        // The item's contents are not used, and every bind reattaches the click handler, so
        // recycled holders keep forwarding taps.
        holder.bindListener()
    }

    override fun onCreateViewHolder(parent: ViewGroup): HeaderViewHolder2 {
        val binding = FaqLinkItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return HeaderViewHolder2(binding)
    }

    inner class HeaderViewHolder2(private val binding: FaqLinkItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bindListener() {
            binding.linkText.setOnClickListener {
                // With a null listener the tap is ignored.
                listener?.onFaqClicked()
            }
        }
    }
}
