/*
 * Shows coverage amount options in a list through one AmountItemAdapter delegate that receives the
 * click callback; setItems replaces the whole list and redraws every row.
 */
package summary.adapter

import app.solnofen.AmountItemAdapter
import coverage.CoverageAmountOption
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter as DelegatingAdapter

internal class BannerAdapter(private val clickListener: (Int) -> Unit) :
    DelegatingAdapter<List<CoverageAmountOption>>() {
    init {
        delegatesManager.addDelegate(AmountItemAdapter(clickListener))
        setItems(emptyList())
    }

    fun setItems(items: List<CoverageAmountOption>) {
        this.items = items
        notifyDataSetChanged()
    }
}
