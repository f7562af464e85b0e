/*
 * Adapter for the nested chip list. It holds the ChipAdapter and SelectableCountryAdapter
 * delegates and loads its items once, in init.
 */
package ui.countries

import androidx.recyclerview.widget.DiffUtil
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter as DelegatingAdapter
import app.ui.recycler.ListItem2
import app.debitcard.diff.DebitCardDiffCallBack

class ChipListAdapter(
    items: List<ListItem2>,
    itemClickListener: CountryListAdapter.ItemClickListener,
) : DelegatingAdapter<List<ListItem2>>() {

    init {
        delegatesManager.addDelegate(ChipAdapter(itemClickListener))
        delegatesManager.addDelegate(SelectableCountryAdapter(itemClickListener))
        submitItems(items)
    }

    private fun submitItems(newItems: List<ListItem2>) {
        val diffResult = DiffUtil.calculateDiff(DebitCardDiffCallBack(newItems, this.items))
        // The new list is stored before dispatching, so the adapter already reports the new
        // contents when RecyclerView reacts to the notifications.
        this.items = newItems
        diffResult.dispatchUpdatesTo(this)
    }
}
