/*
 * Shows a fixed no-search-results row for NoSearchItem entries in the delegating list adapter. The
 * row is inflated from its binding when a holder is created. It needs no data from the item, so
 * binding does nothing and the holder keeps no reference to the binding.
 */
package app.items

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.debitcard.binding.NoSearchResultItemBinding
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate as AdapterDelegate
import app.ui.recycler.ListItem2
import debitcard.transactions.TransactionListItem

class SwitchGroupDelegate : AdapterDelegate<TransactionListItem.NoSearchItem, ListItem2, SwitchGroupDelegate.SwitchGroupViewHolder>() {
    override fun isForViewType(item: ListItem2, items: List<ListItem2>, position: Int) = item is TransactionListItem.NoSearchItem

    /**
     * The layout carries no item data, so nothing is set on bind.
     */
    override fun onBindViewHolder(
        switchGroup: TransactionListItem.NoSearchItem,
        holder: SwitchGroupViewHolder,
        payloads: List<Any>
    ) {

    }


    override fun onCreateViewHolder(parent: ViewGroup): SwitchGroupViewHolder {
        val itemView = NoSearchResultItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return SwitchGroupViewHolder(itemView)
    }

    inner class SwitchGroupViewHolder(
        viewBinding: NoSearchResultItemBinding
    ) : RecyclerView.ViewHolder(viewBinding.root) {

    }
}
