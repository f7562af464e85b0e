/*
 * Adapter delegate for the section header row. It matches TransactionsHeaderItem, inflates the
 * header layout and writes headerTitle into its text view. It has the same create-then-bind flow
 * as the other transaction delegates and sets no click handler.
 */
package app.transactions

import android.view.LayoutInflater
import android.view.ViewGroup
import app.debitcard.binding.TransactionsHeaderItemBinding
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate as AdapterDelegate
import app.ui.recycler.ClickableViewHolder
import app.ui.recycler.ListItem2
import debitcard.transactions.TransactionListItem

class TitleItemAdapter : AdapterDelegate<TransactionListItem.TransactionsHeaderItem, ListItem2, TitleItemAdapter.TitleItemViewHolder>() {

    /**
     * Returning true only for header items keeps other ListItem2 types for their own delegates.
     */
    override fun isForViewType(
        item: ListItem2,
        items: List<ListItem2>,
        adapterPosition: Int
    ) = item is TransactionListItem.TransactionsHeaderItem


    override fun onBindViewHolder(
        item: TransactionListItem.TransactionsHeaderItem,
        holder: TitleItemViewHolder,
        payloads: List<Any?>
    ) {
        holder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup): TitleItemViewHolder {
        val binding = TransactionsHeaderItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return TitleItemViewHolder(binding)
    }

    inner class TitleItemViewHolder(private val viewBinding: TransactionsHeaderItemBinding) :
        ClickableViewHolder<TransactionListItem.TransactionsHeaderItem>(viewBinding.root) {

        fun bind(model: TransactionListItem.TransactionsHeaderItem) {
            // Runs on every bind, so a recycled header shows the title of its current item.
            viewBinding.textView.setText(model.headerTitle)
        }
    }
}
