/*
 * Renders the manage-notifications entry as a single tappable line of text. The delegate accepts
 * only ManageNotificationsItem and inflates its layout unattached, because RecyclerView attaches
 * it. Before each bind it assigns its item callback to the holder. The holder then shows the title
 * and reports taps on textView with the bound item.
 */
package app.ui.transactions

import android.view.LayoutInflater
import android.view.ViewGroup
import app.debitcard.binding.DebitCardLayoutNotificationBinding
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate as AdapterDelegate
import app.ui.recycler.ClickableViewHolder
import app.ui.recycler.ListItem2
import app.card.items.CardDetailsItem.ManageNotificationsItem

class ClickableTextItemDelegate(
    private val itemClickListener: (ListItem2) -> Unit
) : AdapterDelegate<ManageNotificationsItem, ListItem2, ClickableTextItemDelegate.ClickableTextViewHolder>() {

    override fun isForViewType(item: ListItem2, items: List<ListItem2>, position: Int) = item is ManageNotificationsItem

    override fun onBindViewHolder(item: ManageNotificationsItem, holder: ClickableTextViewHolder, payloads: MutableList<Any>) = holder.apply {
        clickListener = this@ClickableTextItemDelegate.itemClickListener
    }.bind(item)

    override fun onCreateViewHolder(parent: ViewGroup) = ClickableTextViewHolder(
        DebitCardLayoutNotificationBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    class ClickableTextViewHolder(
        private val viewBinding: DebitCardLayoutNotificationBinding
    ) : ClickableViewHolder<ManageNotificationsItem>(viewBinding.root) {

        fun bind(model: ManageNotificationsItem) = with(viewBinding) {
            textView.text = model.title
            // A null clickListener turns the tap into a no-op instead of a crash.
            textView.setOnClickListener { clickListener?.invoke(model) }
        }

    }
}
