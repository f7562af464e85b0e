/*
 * Renders a ChipItem in the horizontal chip strip, either as a country chip with a close icon or
 * as a see-all entry, chosen by the item's seeAll flag. ChipListAdapter registers it, and both
 * chip removal and see-all taps go to the shared CountryListAdapter.ItemClickListener.
 */
package ui.countries

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.debitcard.binding.CountryChipItemBinding
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate as AdapterDelegate
import app.ui.recycler.ListItem2
import items.ListItems.ChipItem

class ChipAdapter(
    private val itemClickListener: CountryListAdapter.ItemClickListener,
) : AdapterDelegate<ChipItem, ListItem2, ChipAdapter.ChipViewHolder>() {

    override fun isForViewType(
        item: ListItem2,
        items: List<ListItem2>,
        position: Int,
    ): Boolean = item is ChipItem

    override fun onBindViewHolder(
        switchGroup: ChipItem,
        holder: ChipViewHolder,
        payloads: List<Any>,
    ) {
        holder.bind(switchGroup, itemClickListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup): ChipViewHolder {
        val binding =
            CountryChipItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ChipViewHolder(binding)
    }

    inner class ChipViewHolder(private val binding: CountryChipItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(model: ChipItem, itemClickListener: CountryListAdapter.ItemClickListener) {
            // Both branches set the visibility of both views because holders are recycled. A
            // holder that last showed a chip may now show see-all, so the other view must be
            // hidden again.
            if (model.seeAll) {
                binding.countryChip.visibility = View.GONE
                binding.countrySeeAll.visibility = View.VISIBLE
                binding.countrySeeAll.setOnClickListener {
                    itemClickListener.onSeeAllClick()
                }
            } else {
                binding.countrySeeAll.visibility = View.GONE
                binding.countryChip.visibility = View.VISIBLE
                binding.countryChip.text = model.country.countryName
                // The close-icon listener captures this bind's model, so a removal reports the
                // country now shown rather than one from an earlier bind.
                binding.countryChip.setOnCloseIconClickListener {
                    itemClickListener.onChipRemoved(model.country)
                }
            }
        }
    }
}
