/*
 * Shows country entries as rows, each with a flag emoji and the country name. A remove button
 * appears only when the entry is in edit mode. Pressing it passes the country to the callback,
 * then deletes the entry and animates the row out. The adapter keeps the caller's list itself, so
 * setItems and getItems share it with the caller, and removals change that list too.
 */
package em

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.dralevan.cms.network.model.CountryListItem
import en.toFlagEmoji
import model.CountryListEntry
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
    private var items: MutableList<CountryListEntry> = mutableListOf()

    /**
     * The list is stored without copying, and notifyDataSetChanged rebinds every row.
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
            // A two-letter code such as "FR" becomes its flag; any other code is shown unchanged.
            binding.countryName.text = "${item.country.alphaTwoCountryCode.toFlagEmoji()}  ${item.country.countryName}"
            binding.countryName.contentDescription = item.country.countryName
            // The entry's edit mode decides whether this country may be removed; the
            // button is hidden otherwise.
            binding.removeButton.isVisible = item.isEditMode
            binding.removeButton.setOnClickListener {
                // adapterPosition is NO_POSITION while the row is being removed or not yet laid
                // out, so the click is ignored.
                val position = adapterPosition
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                // The callback runs before removeAt, while the entry is still in the list.
                itemClickListener.invoke(items[position].country)
                items.removeAt(position)
                notifyItemRemoved(position)
            }
        }
    }
}
