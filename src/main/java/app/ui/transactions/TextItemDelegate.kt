/*
 * Renders NotificationHeaderItem entries as a header line. isForViewType picks them out,
 * onCreateViewHolder inflates the header layout, and onBindViewHolder passes the item to the
 * holder, which copies header into its text view. No click callback is involved.
 */
package app.ui.transactions

import android.view.LayoutInflater
import android.view.ViewGroup
import app.debitcard.binding.DebitCardLayoutHeaderBinding
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate as AdapterDelegate
import app.ui.recycler.ClickableViewHolder
import app.ui.recycler.ListItem2
import app.card.items.CardDetailsItem.NotificationHeaderItem

class TextItemDelegate : AdapterDelegate<NotificationHeaderItem, ListItem2, TextItemDelegate.TextViewHolder>() {

    override fun isForViewType(item: ListItem2, items: List<ListItem2>, position: Int) = item is NotificationHeaderItem

    /**
     * With no callback to set, binding is a direct call, and this delegate never assigns the
     * holder's clickListener.
     */
    override fun onBindViewHolder(item: NotificationHeaderItem, holder: TextViewHolder, payloads: MutableList<Any>) = holder.bind(item)

    override fun onCreateViewHolder(parent: ViewGroup) = TextViewHolder(
        DebitCardLayoutHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    class TextViewHolder(
        private val viewBinding: DebitCardLayoutHeaderBinding
    ) : ClickableViewHolder<NotificationHeaderItem>(viewBinding.root) {

        fun bind(model: NotificationHeaderItem) = with(viewBinding) {
            textView.text = model.header
        }

    }
}
