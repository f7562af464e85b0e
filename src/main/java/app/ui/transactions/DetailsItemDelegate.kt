/*
 * Shows the account-number row as a label and value pair with no click handling. The delegate
 * matches AccountNumberItem, inflates the item layout, and binds the model straight into the
 * holder without giving it any callback.
 */
package app.ui.transactions

import android.view.LayoutInflater
import android.view.ViewGroup
import app.debitcard.binding.DebitCardLayoutItemBinding
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate as AdapterDelegate
import app.ui.recycler.ClickableViewHolder
import app.ui.recycler.ListItem2
import app.card.items.CardDetailsItem.AccountNumberItem

class DetailsItemDelegate : AdapterDelegate<AccountNumberItem, ListItem2, DetailsItemDelegate.DetailsViewHolder>() {

    override fun isForViewType(item: ListItem2, items: List<ListItem2>, position: Int) = item is AccountNumberItem

    override fun onBindViewHolder(item: AccountNumberItem, holder: DetailsViewHolder, payloads: MutableList<Any>) = holder.bind(item)

    override fun onCreateViewHolder(parent: ViewGroup) = DetailsViewHolder(
        DebitCardLayoutItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    class DetailsViewHolder(
        private val viewBinding: DebitCardLayoutItemBinding
    ) : ClickableViewHolder<AccountNumberItem>(viewBinding.root) {

        fun bind(model: AccountNumberItem) = with(viewBinding){
            nameText.text = model.title
            valueText.text = model.accountNumber
            // Accessibility services read the content description instead of the text. The
            // formatted number is therefore spoken while accountNumber is what appears on screen.
            valueText.contentDescription = model.formattedAccountNumber
        }

    }
}
