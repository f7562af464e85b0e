/*
 * Displays the transaction-controls row, imported under the alias ImageRowItem, as an icon with a
 * name and a status line. The delegate claims those items, inflates the row layout, and sets its
 * item callback on the holder before binding. The holder fills the three views from the model and
 * reports taps anywhere on the row.
 */
package app.ui.transactions

import android.view.LayoutInflater
import android.view.ViewGroup
import app.debitcard.binding.DebitCardLayoutTransactionControlsBinding
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate as AdapterDelegate
import app.ui.recycler.ClickableViewHolder
import app.ui.recycler.ListItem2
import app.card.items.CardDetailsItem.TransactionControlsItem as ImageRowItem

class ImageRowItemDelegate(
    private val itemClickListener: (ListItem2) -> Unit
) : AdapterDelegate<ImageRowItem, ListItem2, ImageRowItemDelegate.ImageRowViewHolder>() {

    override fun isForViewType(item: ListItem2, items: List<ListItem2>, position: Int) = item is ImageRowItem

    override fun onBindViewHolder(item: ImageRowItem, holder: ImageRowViewHolder, payloads: MutableList<Any>) = holder.apply {
        clickListener = this@ImageRowItemDelegate.itemClickListener
    }.bind(item)

    override fun onCreateViewHolder(parent: ViewGroup) = ImageRowViewHolder(
        DebitCardLayoutTransactionControlsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    class ImageRowViewHolder(private val viewBinding: DebitCardLayoutTransactionControlsBinding
    ) : ClickableViewHolder<ImageRowItem>(viewBinding.root) {

        fun bind(model: ImageRowItem) = with(viewBinding) {
            // imageResourceId must name a drawable resource, and it is passed on without any
            // check.
            icon.setImageResource(model.imageResourceId)
            name.text = model.itemName
            status.text = model.itemStatus
            // The listener sits on root, so a tap anywhere in the row counts, not just on the
            // text.
            root.setOnClickListener { clickListener?.invoke(model) }
        }

    }
}
