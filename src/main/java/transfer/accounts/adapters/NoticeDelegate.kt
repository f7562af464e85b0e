/*
 * Shows the text of FooterMessageItem entries in an adapter-delegate account list. The delegate
 * claims only footer items and inflates the footer layout without attaching it to the parent.
 * Binding then copies the item's message into the single text view.
 */
package transfer.accounts.adapters

import accounts.list.AccountsListItem.FooterMessageItem
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate as AdapterDelegate
import accounts.list.AccountsListItem
import ui.binding.AccountFooterMessageBinding

/**
 * Displays the footer message item.
 */
class NoticeDelegate : AdapterDelegate<FooterMessageItem, AccountsListItem, NoticeDelegate.NoticeViewHolder>() {

    override fun isForViewType(item: AccountsListItem, items: List<AccountsListItem>, position: Int): Boolean {
        return item is FooterMessageItem
    }

    override fun onCreateViewHolder(parent: ViewGroup): NoticeViewHolder {
        val binding = AccountFooterMessageBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
        )
        return NoticeViewHolder(binding)
    }

    override fun onBindViewHolder(
        item: FooterMessageItem,
        holder: NoticeViewHolder,
        payloads: List<Any>
    ) {
        holder.bind(item)
    }

    inner class NoticeViewHolder(private val binding: AccountFooterMessageBinding) :
            RecyclerView.ViewHolder(binding.root) {
        fun bind(model: FooterMessageItem) {
            // The text is overwritten on every bind, so a recycled holder never shows an earlier
            // footer's message.
            binding.message.text = model.message
        }
    }
}
