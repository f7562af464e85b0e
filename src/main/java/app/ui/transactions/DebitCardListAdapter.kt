/*
 * Builds one RecyclerView adapter for the card screen out of per-type delegates and gives it
 * animated list updates. Each ListItem2 is drawn by the delegate whose isForViewType accepts it.
 * Most clickable rows share itemClickListener, and only the switch row gets lockCardClickListener.
 * submitList diffs the incoming list against the held one, stores a copy, then sends the change
 * notifications.
 */
package app.ui.transactions

import androidx.recyclerview.widget.DiffUtil
import app.transactions.ClickableItemAdapter
import app.transactions.TextItemAdapter
import app.transactions.TitleItemAdapter
import app.transactions.TransactionItemAdapter
import app.ui.adapters.DebitCardAdapter
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter as DelegatingAdapter
import app.ui.recycler.ListItem2
import app.debitcard.diff.DebitCardDiffCallBack

class DebitCardListAdapter(
    lockCardClickListener: (Boolean) -> Unit,
    itemClickListener: (ListItem2) -> Unit
) : DelegatingAdapter<List<ListItem2>>() {

    /**
     * The manager gives each delegate its own view type in the order they are registered. If two
     * delegates accept the same item, the earlier one is used.
     */
    init {
        with(delegatesManager) {
            addDelegate(DebitCardAdapter())
            addDelegate(DetailsItemDelegate())
            addDelegate(ClickableRowItemDelegate(itemClickListener))
            addDelegate(ClickableLabelItemDelegate(itemClickListener))
            addDelegate(SwitchItemDelegate(lockCardClickListener))
            addDelegate(TextItemDelegate())
            addDelegate(ClickableTextItemDelegate(itemClickListener))
            addDelegate(ImageRowItemDelegate(itemClickListener))
            addDelegate(PlainTextItemDelegate())
            addDelegate(ButtonItemDelegate(itemClickListener))

            addDelegate(ClickableItemDelegate(itemClickListener))

            addDelegate(TitleAdapterDelegate())

            addDelegate(TextItemAdapter())

            addDelegate(TransactionItemAdapter(itemClickListener))
            addDelegate(TitleItemAdapter())
            addDelegate(ClickableItemAdapter(itemClickListener))
        }
    }

    fun submitList(items: List<ListItem2>?) {
        // Diff against the current items before replacing them
        val diffResult = DiffUtil.calculateDiff(DebitCardDiffCallBack(items, this.items))
        // toList stores a copy, so later edits to the caller's list do not change the adapter's
        // data. A null list leaves items null.
        this.items = items?.toList()
        // Dispatch comes after the assignment, so item counts already match the new list when
        // RecyclerView applies the notifications.
        diffResult.dispatchUpdatesTo(this)
    }
}
