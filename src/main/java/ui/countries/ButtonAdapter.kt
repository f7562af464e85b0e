/*
 * Renders a ButtonItem as a title row in the country list. The item's text goes into the title
 * view, and a tap on the ofacLinkText view is forwarded to the shared listener's onButtonClick.
 * CountryListAdapter registers this delegate, and its delegates manager hands each ButtonItem row
 * to it.
 */
package ui.countries

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.debitcard.binding.SelectCountriesTitleBinding
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate as AdapterDelegate
import app.ui.recycler.ListItem2
import items.ListItems.ButtonItem

class ButtonAdapter(
    private val itemClickListener: CountryListAdapter.ItemClickListener,
) : AdapterDelegate<ButtonItem, ListItem2, ButtonAdapter.ButtonViewHolder>() {

    override fun isForViewType(
        item: ListItem2,
        items: List<ListItem2>,
        position: Int,
    ): Boolean = item is ButtonItem

    override fun onBindViewHolder(
        switchItem: ButtonItem,
        holder: ButtonViewHolder,
        payloads: List<Any>,
    ) {
        holder.bind(switchItem, itemClickListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup): ButtonViewHolder {
        val binding = SelectCountriesTitleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ButtonViewHolder(binding)
    }

    inner class ButtonViewHolder(
        private val binding: SelectCountriesTitleBinding,
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * A new click lambda is set on each bind and replaces the one from the holder's previous
         * item. It carries no item data, so every row of this type reports the same onButtonClick.
         */
        fun bind(model: ButtonItem, itemClickListener: CountryListAdapter.ItemClickListener) {
            binding.titleText.text = model.text
            binding.ofacLinkText.setOnClickListener {
                itemClickListener.onButtonClick()
            }
        }
    }
}
