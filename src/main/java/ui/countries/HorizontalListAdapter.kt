/*
 * Renders a HorizontalListItem as a nested RecyclerView that scrolls horizontally. Its rows come
 * from a ChipListAdapter built from the item's own list. The outer listener is passed down, so
 * chip taps reach the same ItemClickListener as the outer rows.
 */
package ui.countries

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.debitcard.binding.CountryChipRecyclerViewBinding
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate as AdapterDelegate
import app.ui.recycler.ListItem2
import items.ListItems.HorizontalListItem

class HorizontalListAdapter(
    private val itemClickListener: CountryListAdapter.ItemClickListener,
) : AdapterDelegate<HorizontalListItem, ListItem2, HorizontalListAdapter.HorizontalListViewHolder>() {

    override fun isForViewType(
        item: ListItem2,
        items: List<ListItem2>,
        position: Int,
    ): Boolean = item is HorizontalListItem

    override fun onBindViewHolder(
        switchGroup: HorizontalListItem,
        holder: HorizontalListViewHolder,
        payloads: List<Any>,
    ) {
        holder.bind(switchGroup, itemClickListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup): HorizontalListViewHolder {
        val binding =
            CountryChipRecyclerViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return HorizontalListViewHolder(binding)
    }

    inner class HorizontalListViewHolder(
        private val binding: CountryChipRecyclerViewBinding,
    ) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * The layout manager is set once, when the holder is created. Binds only swap the adapter,
         * so the layout manager is not rebuilt for each item.
         */
        init {
            binding.recyclerView.layoutManager = LinearLayoutManager(
                itemView.context,
                LinearLayoutManager.HORIZONTAL,
                false,
            )
        }

        fun bind(model: HorizontalListItem, itemClickListener: CountryListAdapter.ItemClickListener) {
            // A new ChipListAdapter is made on every bind, so the nested list starts from this
            // item's items instead of diffing against what the holder showed before.
            binding.recyclerView.adapter = ChipListAdapter(model.items, itemClickListener)
            // The fresh adapter would otherwise start at the first chip, so scrollPosition brings
            // the strip back to the item's saved place.
            binding.recyclerView.scrollToPosition(model.scrollPosition)
        }
    }
}
