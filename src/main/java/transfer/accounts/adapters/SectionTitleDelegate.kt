/*
 * Renders section titles for AccountsHeaderItem entries in an adapter-delegate account list.
 * isForViewType claims only header items, and the holder wraps a header layout inflated without
 * attaching it to the parent. Each bind writes the item's header text into the title view.
 */
package transfer.accounts.adapters

import accounts.list.AccountsListItem.AccountsHeaderItem
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate as AdapterDelegate
import accounts.list.AccountsListItem
import ui.binding.TransferAccountHeaderBinding

class SectionTitleDelegate : AdapterDelegate<AccountsHeaderItem, AccountsListItem, SectionTitleDelegate.SectionTitleViewHolder>() {

    override fun isForViewType(item: AccountsListItem, items: List<AccountsListItem>, position: Int): Boolean {
        return item is AccountsHeaderItem
    }

    override fun onCreateViewHolder(parent: ViewGroup): SectionTitleViewHolder {
        val binding = TransferAccountHeaderBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return SectionTitleViewHolder(binding)
    }

    override fun onBindViewHolder(
        item: AccountsHeaderItem,
        holder: SectionTitleViewHolder,
        payloads: List<Any>
    ) {
        holder.bind(item)
    }

    inner class SectionTitleViewHolder(private val binding: TransferAccountHeaderBinding) :
            RecyclerView.ViewHolder(binding.root) {
        fun bind(model: AccountsHeaderItem) {
            // Replacing the text on every bind keeps recycled holders from showing a previous
            // section's title.
            binding.transferAccountHeader.text = model.header
        }
    }
}
