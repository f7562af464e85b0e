/*
 * Draws ActiveCardUpdateItem entries as a single line showing the item's title. No click callback
 * is passed in or set, so although the holder extends ClickableViewHolder, binding only writes the
 * title.
 */
package app.ui.transactions

import android.view.LayoutInflater
import android.view.ViewGroup
import app.debitcard.binding.DebitCardLayoutInactiveTextBinding
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate as AdapterDelegate
import app.ui.recycler.ClickableViewHolder
import app.ui.recycler.ListItem2
import app.card.items.CardDetailsItem.ActiveCardUpdateItem

class PlainTextItemDelegate : AdapterDelegate<ActiveCardUpdateItem, ListItem2, PlainTextItemDelegate.PlainTextViewHolder>() {

    override fun isForViewType(item: ListItem2, items: List<ListItem2>, position: Int) = item is ActiveCardUpdateItem

    override fun onBindViewHolder(item: ActiveCardUpdateItem, holder: PlainTextViewHolder, payloads: MutableList<Any>) = holder.bind(item)

    override fun onCreateViewHolder(parent: ViewGroup) = PlainTextViewHolder(
        DebitCardLayoutInactiveTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    class PlainTextViewHolder(
        private val viewBinding: DebitCardLayoutInactiveTextBinding
    ) : ClickableViewHolder<ActiveCardUpdateItem>(viewBinding.root) {

        fun bind(model: ActiveCardUpdateItem) = with(viewBinding) {
            // Only the text changes on bind. The rest of the recycled layout keeps whatever its
            // XML defines.
            textView.text = model.title
        }

    }
}
