/*
 * Shows ClickableItemModel rows in a list built from ListItem2 entries, and passes clicks on a
 * row's help button back to the caller. isForViewType claims only ClickableItemModel items.
 * onCreateViewHolder inflates a TransactionsTitleItemBinding and gives the listener to a new
 * holder. onBindViewHolder then has that holder attach the listener to the current model.
 */
package app.ui.transactions

import android.view.LayoutInflater
import android.view.ViewGroup
import app.debitcard.binding.TransactionsTitleItemBinding
import app.card.items.CardDetailsItem.ClickableItemModel
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate as AdapterDelegate
import app.ui.recycler.ClickableViewHolder
import app.ui.recycler.ListItem2

/**
 * Delegate that takes care of enabling support for an action from a click event.
 */
class ClickableItemDelegate(private val itemClickListener: (ListItem2) -> Unit) : AdapterDelegate<ClickableItemModel, ListItem2, ClickableItemDelegate.ClickableItemViewHolder>() {
    inner class ClickableItemViewHolder(private val viewBinding: TransactionsTitleItemBinding, val itemClickListener: (ListItem2) -> Unit): ClickableViewHolder<ClickableItemModel>(viewBinding.root){
        fun bind(model: ClickableItemModel) {
            // Setting the listener on each bind replaces the earlier one, so a recycled holder
            // reports the model it shows now rather than one it showed before.
            viewBinding.helpButton.setOnClickListener { itemClickListener.invoke(model) }
        }
    }

    override fun isForViewType(item: ListItem2, items: MutableList<ListItem2>, position: Int): Boolean {
        return item is ClickableItemModel
    }

    override fun onCreateViewHolder(parent: ViewGroup): ClickableItemViewHolder {
        val viewBinding = TransactionsTitleItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ClickableItemViewHolder(viewBinding, itemClickListener)
    }

    override fun onBindViewHolder(
        item: ClickableItemModel,
        holder: ClickableItemViewHolder,
        payloads: MutableList<Any>
    ) {
        holder.bind(item)
    }
}
