/*
 * Builds the transactions list adapter by registering one delegate per row type, and replaces its
 * contents through a computed diff. The constructor's callbacks go to the delegates that need
 * them. The item callback goes to the transaction, clickable and statements-link rows, and the
 * filter listener goes to the filter row.
 */
package app.items

import app.transactions.ClickableItemAdapter
import app.transactions.TextItemAdapter
import app.transactions.TitleItemAdapter
import app.transactions.TransactionFilterAdapter
import app.transactions.TransactionItemAdapter
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter as DelegatingAdapter
import app.ui.recycler.ListItem2
import androidx.recyclerview.widget.DiffUtil
import app.debitcard.diff.DebitCardDiffCallBack
import java.util.Date
import app.transactions.filter.DateFilter

class ItemsAdapter constructor(
    adapterClickListener: AdapterClickListener,
    itemClickListener: (item:ListItem2) -> Unit
): DelegatingAdapter<List<ListItem2>>() {


    init {
        delegatesManager.addDelegate(TitleItemAdapter())
        delegatesManager.addDelegate(TransactionItemAdapter(itemClickListener))

        delegatesManager.addDelegate(TextItemAdapter())
        delegatesManager.addDelegate(ClickableItemAdapter(itemClickListener))


        delegatesManager.addDelegate(SwitchGroupDelegate())
        delegatesManager.addDelegate(TransactionFilterAdapter(adapterClickListener))
        delegatesManager.addDelegate(ItemClickDelegate(itemClickListener))

    }

    fun updateItems(updatedItems: List<ListItem2>?){
        // The diff must be computed before the items are reassigned, so the callback still sees
        // the list being replaced.
        val result = DiffUtil.calculateDiff(DebitCardDiffCallBack(updatedItems,this.items))
        this.items = updatedItems?.toMutableList()
        // Dispatching after the assignment lets the adapter read the new items while it applies
        // the computed inserts, removals and moves.
        result.dispatchUpdatesTo(this)
    }

    interface AdapterClickListener {
        fun setFromDateListener(setFromDate: (Date) -> Unit)
        fun getLabels(): List<String>
        fun setToDateListener(setToDate:(Date) -> Unit )
        fun onOptionSelected(filter: DateFilter)

    }
}
