/*
 * Top-level adapter for the country selection screen. Nine delegates, each given the one
 * ItemClickListener, render the mixed ListItem2 rows, and submitItems swaps in new rows through a
 * diff.
 */
package ui.countries

import androidx.recyclerview.widget.DiffUtil
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter as DelegatingAdapter
import app.ui.recycler.ListItem2
import com.dralevan.cms.network.model.CountryListItem
import app.debitcard.diff.DebitCardDiffCallBack

class CountryListAdapter(
    itemClickListener: ItemClickListener,
) : DelegatingAdapter<List<ListItem2>>() {

    init {
        delegatesManager.addDelegate(ButtonAdapter(itemClickListener))
        delegatesManager.addDelegate(CountrySwitchDelegate(itemClickListener))
        delegatesManager.addDelegate(HorizontalListAdapter(itemClickListener))
        delegatesManager.addDelegate(SearchAdapter(itemClickListener))
        delegatesManager.addDelegate(PlaceholderAdapter())
        delegatesManager.addDelegate(TextItemAdapter())
        delegatesManager.addDelegate(CountrySwitchAdapter(itemClickListener))
        delegatesManager.addDelegate(MessageAdapter())
        delegatesManager.addDelegate(DividerAdapter())
    }

    fun submitItems(list: List<ListItem2>?) {
        // The diff is taken against the current items before they are replaced. A null list sets
        // items to null.
        val diffResult = DiffUtil.calculateDiff(DebitCardDiffCallBack(list, this.items))
        if (list == null) {
            this.items = null
        } else {
            // toList copies the caller's list, so later changes to that list do not alter the rows
            // this adapter diffs against next time.
            this.items = list.toList()
        }
        diffResult.dispatchUpdatesTo(this)
    }

    /**
     * Callbacks that the row delegates fire on user actions. One instance is shared by every
     * delegate and by the nested chip adapters.
     */
    interface ItemClickListener {
        fun onSearchQueryChanged(query: String)

        fun onSeeAllClick()

        fun onCountryChecked(country: CountryListItem, checked: Boolean)

        fun onChipRemoved(country: CountryListItem)

        fun onButtonClick()

        fun onToggleAll(checked: Boolean)
    }
}
