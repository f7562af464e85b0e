/*
 * Shows TitleModel rows in a list built from ListItem2 entries, using a
 * TransactionTitleMessageItemBinding layout. isForViewType claims only TitleModel items, and
 * onCreateViewHolder inflates the layout for a new holder. onBindViewHolder calls bind, which sets
 * nothing, so each title row displays only what the layout itself contains.
 */
package app.ui.transactions

import android.view.LayoutInflater
import android.view.ViewGroup
import app.debitcard.binding.TransactionTitleMessageItemBinding
import app.card.items.CardDetailsItem.TitleModel
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate as AdapterDelegate
import app.ui.recycler.ClickableViewHolder
import app.ui.recycler.ListItem2

/**
 * Delegate that holds the view for the title item
 */
class TitleAdapterDelegate : AdapterDelegate<TitleModel, ListItem2, TitleAdapterDelegate.TitleViewHolder>() {
    inner class TitleViewHolder(viewBinding: TransactionTitleMessageItemBinding) : ClickableViewHolder<TitleModel>(viewBinding.root) {
        fun bind(model: TitleModel) {
            // Nothing to bind for the title
        }

    }

    override fun isForViewType(item: ListItem2, items: MutableList<ListItem2>, position: Int): Boolean {
        return item is TitleModel
    }

    override fun onCreateViewHolder(parent: ViewGroup): TitleViewHolder {
        // The false argument keeps the inflated row detached from the parent, because the list
        // adds the row view itself.
        val viewBinding =
            TransactionTitleMessageItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TitleViewHolder(viewBinding)
    }

    override fun onBindViewHolder(
        item: TitleModel,
        holder: TitleViewHolder,
        payloads: MutableList<Any>
    ) {
        holder.bind(item)
    }
}
