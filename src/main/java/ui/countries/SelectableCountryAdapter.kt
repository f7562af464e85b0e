/*
 * Renders each SelectableCountry of the list as a chip inflated from the country chip layout,
 * showing the country's name and selected state. Tapping the chip's close icon passes the country
 * to the list's ItemClickListener, which decides what removal means.
 */
package ui.countries

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.debitcard.binding.CountryChipItemBinding
import app.ui.recycler.ListItem2
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate as AdapterDelegate
import items.ListItems.SelectableCountry

/** Delegate for the chip of a selected country; the chip's close icon removes the country. */
class SelectableCountryAdapter(
    private val itemClickListener: CountryListAdapter.ItemClickListener,
) : AdapterDelegate<SelectableCountry, ListItem2, SelectableCountryAdapter.SelectableCountryViewHolder>() {

    override fun isForViewType(item: ListItem2, items: List<ListItem2>, position: Int): Boolean =
        item is SelectableCountry

    override fun onBindViewHolder(item: SelectableCountry, holder: SelectableCountryViewHolder, payloads: List<Any>) {
        holder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup): SelectableCountryViewHolder =
        SelectableCountryViewHolder(CountryChipItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    /**
     * Inner, so the holder can reach the delegate's itemClickListener.
     */
    inner class SelectableCountryViewHolder(private val binding: CountryChipItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(model: SelectableCountry) {
            // Both visibilities are set on every bind, not left to the layout's defaults, so a
            // reused view always shows the chip rather than the see-all element.
            binding.countrySeeAll.visibility = View.GONE
            binding.countryChip.visibility = View.VISIBLE
            binding.countryChip.text = model.countryListItem.countryName
            binding.countryChip.isSelected = model.isSelected
            // The listener is replaced on each bind, so a reused chip reports the country it now
            // shows and not the one it showed before.
            binding.countryChip.setOnCloseIconClickListener {
                itemClickListener.onChipRemoved(model.countryListItem)
            }
        }
    }
}
