/*
 * Claims the list entries that are CountrySwitchItem, inflates the option layout for each holder,
 * and on bind hands the item and the shared click listener to the holder. The holder marks the
 * chosen option with a check mark on the right of its text and clears every drawable from the
 * other option. A click updates the view at once, calls onToggleAll with true for allow or false
 * for decline, and then writes the new mode into the item. A later rebind of the same item
 * therefore shows the clicked option.
 */
package ui.countries

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.debitcard.binding.SelectCountriesOptionBinding
import app.debitcard.model.SelectionMode
import app.ui.model.ListItems
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate as AdapterDelegate
import app.ui.recycler.ListItem2
import com.dralevan.debitcard.R

/**
 * Adapter delegate for the allow/decline switch of the country selection list.
 */
class CountrySwitchDelegate(
    private val itemClickListener: CountryListAdapter.ItemClickListener
) : AdapterDelegate<ListItems.CountrySwitchItem, ListItem2, CountrySwitchDelegate.CountrySwitchViewHolder>() {

    /**
     * Decides by item type alone; the list and the position are not used.
     */
    override fun isForViewType(item: ListItem2, items: List<ListItem2>, position: Int): Boolean {
        return item is ListItems.CountrySwitchItem
    }

    override fun onBindViewHolder(
        item: ListItems.CountrySwitchItem,
        holder: CountrySwitchViewHolder,
        payloads: List<Any>,
    ) {
        // Payloads are ignored, so every bind redraws the whole switch.
        holder.bind(item, itemClickListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup): CountrySwitchViewHolder {
        // Not attached here, because RecyclerView adds the view to the parent itself.
        val binding = SelectCountriesOptionBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return CountrySwitchViewHolder(binding)
    }

    class CountrySwitchViewHolder(private val binding: SelectCountriesOptionBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Runs on every rebind of a recycled holder. Only the selected option gets a content
         * description here; the other option's description is cleared.
         */
        fun bind(model: ListItems.CountrySwitchItem, itemClickListener: CountryListAdapter.ItemClickListener) {
            with(binding) {
                // Any mode other than ALLOW falls into the decline branch.
                if (model.selectionMode == SelectionMode.ALLOW)  {
                    declineCountriesText.contentDescription = ""
                    allowCountriesText.contentDescription =
                        binding.root.context.getString(R.string.select_countries_allow_content_description)
                    showAllowSelected(binding)
                } else {
                    allowCountriesText.contentDescription = ""
                    declineCountriesText.contentDescription =
                        binding.root.context.getString(R.string.select_countries_decline_content_description)
                    showDeclineSelected(binding)
                }

                // Listeners are set again on each bind, so a recycled holder acts on the item
                // bound now and not on one it showed before.
                declineCountriesText.setOnClickListener {
                    onDeclineClicked(binding, this@CountrySwitchViewHolder, itemClickListener, model, it)
                }
                allowCountriesText.setOnClickListener {
                    onAllowClicked(binding, this@CountrySwitchViewHolder, itemClickListener, model, it)
                }
            }
        }

        private fun onDeclineClicked(
            selectOptionBinding: SelectCountriesOptionBinding, holder: CountrySwitchViewHolder,
            itemClickListener: CountryListAdapter.ItemClickListener, model: ListItems.CountrySwitchItem, view: View
        ) {
            selectOptionBinding.allowCountriesText.contentDescription = ""
            selectOptionBinding.declineCountriesText.contentDescription =
                holder.binding.root.context.getString(R.string.select_countries_decline_content_description)
            showDeclineSelected(selectOptionBinding)
            // The listener runs before the mode is stored, so the item still holds the old mode
            // while onToggleAll executes.
            itemClickListener.onToggleAll(false)
            // Storing the mode on the item keeps the choice across recycling, because bind reads
            // it back.
            model.selectionMode = SelectionMode.DECLINE
        }

        private fun onAllowClicked(
            selectOptionBinding: SelectCountriesOptionBinding, holder: CountrySwitchViewHolder,
            itemClickListener: CountryListAdapter.ItemClickListener, model: ListItems.CountrySwitchItem, view: View
        ) {
            selectOptionBinding.declineCountriesText.contentDescription = ""
            selectOptionBinding.allowCountriesText.contentDescription =
                holder.binding.root.context.getString(R.string.select_countries_allow_content_description)
            showAllowSelected(selectOptionBinding)
            itemClickListener.onToggleAll(true)
            model.selectionMode = SelectionMode.ALLOW
        }

        private fun showAllowSelected(selectOptionBinding: SelectCountriesOptionBinding) {
            with(selectOptionBinding) {
                // Resource id 0 means no drawable, so only the right slot gets the check mark. The
                // null overload removes all four drawables from the other text.
                allowCountriesText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_check_mark, 0)
                declineCountriesText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            }
        }

        private fun showDeclineSelected(selectOptionBinding: SelectCountriesOptionBinding) {
            with(selectOptionBinding) {
                // This mirrors showAllowSelected with the two texts swapped.
                declineCountriesText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_check_mark, 0)
                allowCountriesText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            }
        }
    }
}
