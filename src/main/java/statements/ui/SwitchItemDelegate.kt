/*
 * Shows a PlaceholderItem as a credit-card link row whose click calls the listener's
 * onDetailsClicked. The item carries nothing the view uses: onBindViewHolder ignores it and only
 * sets the click listener on the link view. The row's content therefore comes entirely from the
 * layout.
 */
package statements.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.invest.statements.StatementListItem.PlaceholderItem
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate as AdapterDelegate
import app.ui.recycler.ListItem2
import ui.binding.CreditCardLinkBinding

class SwitchItemDelegate(
    private val itemClickListener: StatementListAdapter.StatementListener
) : AdapterDelegate<PlaceholderItem, ListItem2, SwitchItemDelegate.SwitchViewHolder>() {

    override fun isForViewType(item: ListItem2, items: List<ListItem2>, position: Int): Boolean {
        return item is PlaceholderItem
    }

    override fun onBindViewHolder(
        switchItem: PlaceholderItem,
        holder: SwitchViewHolder,
        payloads: List<Any>
    ) {
        holder.bindClickListener()
    }

    override fun onCreateViewHolder(parent: ViewGroup): SwitchViewHolder {
        return SwitchViewHolder(
            itemClickListener,
            CreditCardLinkBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    inner class SwitchViewHolder(
        private val itemClickListener: StatementListAdapter.StatementListener,
        private val viewBinding: CreditCardLinkBinding
    ) : RecyclerView.ViewHolder(viewBinding.root) {

        /**
         * Sets the listener on the creditCardLink child rather than the root, so only taps on the
         * link trigger onDetailsClicked.
         */
        fun bindClickListener() = with(viewBinding.creditCardLink) {
            setOnClickListener { itemClickListener.onDetailsClicked() }
        }
    }
}
