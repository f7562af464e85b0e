package app.transactions

import android.view.LayoutInflater
import android.view.ViewGroup
import app.debitcard.binding.TransactionsHeaderItemBinding
import app.ui.recycler.AdapterDelegate
import app.ui.recycler.ClickableViewHolder
import app.ui.recycler.ListItem2
import debitcard.transactions.TransactionListItem

/**
 * Renders section header rows; no click handling.
 */
class TitleItemAdapter : AdapterDelegate<TransactionListItem.TransactionsHeaderItem, ListItem2, TitleItemAdapter.TitleItemViewHolder>() {

    override fun isForItem(
        item: ListItem2,
        items: List<ListItem2>,
        adapterPosition: Int
    ) = item is TransactionListItem.TransactionsHeaderItem


    override fun bindItem(
        item: TransactionListItem.TransactionsHeaderItem,
        holder: TitleItemViewHolder,
        payloads: List<Any?>
    ) {
        holder.bind(item)
    }

    override fun createViewHolder(parent: ViewGroup): TitleItemViewHolder {
        val binding = TransactionsHeaderItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return TitleItemViewHolder(binding)
    }

    inner class TitleItemViewHolder(private val viewBinding: TransactionsHeaderItemBinding) :
        ClickableViewHolder<TransactionListItem.TransactionsHeaderItem>(viewBinding.root) {

        override fun bind(model: TransactionListItem.TransactionsHeaderItem) {
            // setText with headerTitle, which may be a resource id or text depending on its type.
            viewBinding.textView.setText(model.headerTitle)
        }
    }
}
