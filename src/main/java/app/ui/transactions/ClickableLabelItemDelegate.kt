/*
 * Shows a lost-or-stolen label row whose text reacts to taps. The delegate claims
 * RepostLostOrStolenItem entries, inflates their layout, and copies its click callback onto the
 * holder before each bind. The holder writes the title into the text view and makes only that view
 * clickable, passing the bound item back to the callback.
 */
package app.ui.transactions

import android.view.LayoutInflater
import android.view.ViewGroup
import app.debitcard.binding.DebitCardReportLostOrStolenItemBinding
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate as AdapterDelegate
import app.ui.recycler.ClickableViewHolder
import app.ui.recycler.ListItem2
import app.card.items.CardDetailsItem.RepostLostOrStolenItem

class ClickableLabelItemDelegate(
    private val itemClickListener: (ListItem2) -> Unit
) : AdapterDelegate<RepostLostOrStolenItem, ListItem2, ClickableLabelItemDelegate.ClickableLabelViewHolder>() {

    override fun isForViewType(item: ListItem2, items: List<ListItem2>, position: Int) = item is RepostLostOrStolenItem

    /**
     * apply sets the listener and returns the holder, so bind always runs after the callback is in
     * place.
     */
    override fun onBindViewHolder(item: RepostLostOrStolenItem, holder: ClickableLabelViewHolder, payloads: MutableList<Any>) = holder.apply {
        clickListener = this@ClickableLabelItemDelegate.itemClickListener
    }.bind(item)

    override fun onCreateViewHolder(parent: ViewGroup) = ClickableLabelViewHolder(
        DebitCardReportLostOrStolenItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    class ClickableLabelViewHolder(
        private val viewBinding: DebitCardReportLostOrStolenItemBinding
    ) : ClickableViewHolder<RepostLostOrStolenItem>(viewBinding.root) {

        fun bind(model: RepostLostOrStolenItem) = with(viewBinding) {
            text.text = model.title
            // Only the text view is clickable here, not the whole row.
            text.setOnClickListener { clickListener?.invoke(model) }
        }

    }
}
