package em

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.dralevan.cms.network.model.CountryListItem
import en.toFlagEmoji
import gm.CountryListEntry
import app.debitcard.binding.SeeAllCountriesItemBinding

/**
 * RecycleView Adapter to display a list of countries.
 *
 * @property itemClickListener callback invoked with the country whose remove button was clicked.
 *
 */
class CountryListAdapter(
    private var itemClickListener: ((country: CountryListItem) -> Unit),
) : RecyclerView.Adapter<CountryListAdapter.CountryViewHolder>() {
    /**
     * The adapter keeps the caller's list itself rather than a copy, so removals made here also
     * show in the list the caller holds and in getItems().
     */
    private var items: MutableList<CountryListEntry> = mutableListOf()

    /**
     * A whole-list refresh is used because the new list may share nothing with the old one.
     */
    fun setItems(value: MutableList<CountryListEntry>) {
        this.items = value
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    fun getItems(): MutableList<CountryListEntry> = items

    override fun onBindViewHolder(holder: CountryViewHolder, position: Int) {
        holder.bind(items[position], itemClickListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CountryViewHolder {
        return CountryViewHolder(
            SeeAllCountriesItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false,
            ),
        )
    }

    inner class CountryViewHolder(private val binding: SeeAllCountriesItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(
            item: CountryListEntry,
            itemClickListener: ((countryItem: CountryListItem) -> Unit),
        ) {
            binding.countryName.text = "${item.first.alphaTwoCountryCode.toFlagEmoji()}  ${item.first.countryName}"
            binding.countryName.contentDescription = item.first.countryName
            // The second value of the entry decides whether this country may be removed; the
            // button is hidden otherwise.
            binding.btnRemoveCountry.isVisible = item.second
            binding.btnRemoveCountry.setOnClickListener {
                // The position is read at click time, not at bind time, because earlier removals
                // shift the rows below them. The listener gets the country before it leaves the
                // list.
                itemClickListener.invoke(items[adapterPosition].first)
                items.removeAt(adapterPosition)
                notifyItemRemoved(adapterPosition)
            }
        }
    }
}
