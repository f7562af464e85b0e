/*
 * Supplies the header rows of the transaction detail list as one adapter delegate. isForViewType
 * matches by type, and onCreateViewHolder inflates the header layout once per new holder.
 * onBindViewHolder then passes each HeaderItem to TextRowHolder.bind.
 */
package ui.transactiondetail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.debitcard.binding.TransactionDetailsHeaderItemBinding
import app.model.transactions.TransactionListItem
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate as AdapterDelegate
import app.ui.recycler.ListItem2

/**
 * Renders a TransactionListItem.HeaderItem as a single line of header text.
 */
class TextRowAdapter: AdapterDelegate<TransactionListItem.HeaderItem, ListItem2, TextRowAdapter.TextRowHolder>() {
    override fun isForViewType(
        item: ListItem2,
        items: List<ListItem2>,
        position: Int,
    ): Boolean {
       // Only HeaderItem entries match, so bindViewHolder always receives that type.
       return item is TransactionListItem.HeaderItem
    }

    override fun onBindViewHolder(
        item: TransactionListItem.HeaderItem,
        holder: TextRowHolder,
        payloads: List<Any>
    ) {
        holder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup): TextRowHolder {
        // Passing parent with attachToRoot false lets the root take its layout params from the
        // parent while leaving the RecyclerView to attach the view.
        val binding = TransactionDetailsHeaderItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false)
        return TextRowHolder(binding)
    }

    inner class TextRowHolder(private val binding: TransactionDetailsHeaderItemBinding): RecyclerView.ViewHolder(binding.root) {
        fun bind(model: TransactionListItem.HeaderItem) {
            // Only headerText is read, and the holder keeps no state between binds.
            binding.text.text = model.headerText
        }
    }
}
