/*
 * Hosts the order-card list by registering one delegate per item class, so each ListItem2 subclass
 * gets its own view holder. The same ClickListener is handed to every delegate that reacts to
 * taps. setItems replaces the list and sends diff-based change notifications.
 */
package app.debitcard.ui

import androidx.recyclerview.widget.DiffUtil
import app.debitcard.diff.DebitCardDiffCallBack
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter as DelegatingAdapter
import app.ui.recycler.ListItem2

class DebitCardAdapter(val clickListener: ClickListener) : DelegatingAdapter<List<ListItem2>>() {

    init {
        with(delegatesManager) {
            addDelegate(TextItemDelegate())
            addDelegate(TitleItemDelegate())
            addDelegate(MailingAddressDelegate(clickListener))
            addDelegate(DividerItemDelegate())
            addDelegate(AccountItemDelegate(clickListener))
            addDelegate(SwitchItemDelegate(clickListener))
            addDelegate(IconPairItemDelegate())
            addDelegate(OrderButtonsDelegate(clickListener))
            addDelegate(EmptyItemDelegate())
        }
    }

    override fun setItems(items: List<ListItem2>?) {
        // The diff is computed against the current list before it is replaced, so the callback
        // sees the old and new contents side by side.
        val diffResult = DiffUtil.calculateDiff(DebitCardDiffCallBack(items, this.items))
        this.items = items?.toList()
        diffResult.dispatchUpdatesTo(this)
    }

    interface ClickListener {

        fun onUpdateAddressClick()
        fun onAccountClick()
        fun onCallUsClick()
        fun onSubmitOrderClick()
        fun onAccountsEligibilityClick()
    }
}
