/*
 * Renders a CountrySwitchItem as a checkbox row labelled with the country's flag emoji and name.
 * Checking or unchecking writes the new state into the item and reports it through
 * onCountryChecked. The item's checked field keeps that state when holders are recycled.
 */
package ui.countries

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.debitcard.binding.CountriesItemBinding
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate as AdapterDelegate
import app.ui.recycler.ListItem2
import en.toFlagEmoji
import items.ListItems.CountrySwitchItem

class CountrySwitchAdapter(
    private val itemClickListener: CountryListAdapter.ItemClickListener,
) : AdapterDelegate<CountrySwitchItem, ListItem2, CountrySwitchAdapter.CountrySwitchViewHolder>() {

    override fun isForViewType(
        item: ListItem2,
        items: List<ListItem2>,
        position: Int,
    ): Boolean = item is CountrySwitchItem

    override fun onBindViewHolder(
        switchItem: CountrySwitchItem,
        holder: CountrySwitchViewHolder,
        payloads: List<Any>,
    ) {
        holder.bind(switchItem, itemClickListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup): CountrySwitchViewHolder {
        val binding =
            CountriesItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CountrySwitchViewHolder(binding)
    }

    inner class CountrySwitchViewHolder(
        private val binding: CountriesItemBinding,
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(model: CountrySwitchItem, itemClickListener: CountryListAdapter.ItemClickListener) {
            // The label is the result of toFlagEmoji on the two-letter code, then two spaces, then
            // the country name.
            val countryText = "${
                model.country.alphaTwoCountryCode.toFlagEmoji()
            }  ${
                model.country.countryName
            }"
            binding.countryName.text = countryText
            // Detach the listener so restoring the checked state doesn't report a change
            binding.checkBox.setOnCheckedChangeListener(null)
            binding.checkBox.isChecked = model.checked
            // The content description holds only the name, so accessibility services read the name
            // without the flag characters.
            binding.countryName.contentDescription = model.country.countryName
            binding.checkBox.setOnCheckedChangeListener { _, isChecked ->
                model.checked = isChecked
                itemClickListener.onCountryChecked(model.country, isChecked)
            }
        }
    }
}
