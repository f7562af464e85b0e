/*
 * Renders a SearchItem as a SearchView row and forwards each change of the query text, trimmed, to
 * the listener's onSearchQueryChanged. The item itself carries nothing used here. Each bind
 * installs a new SearchQueryListener that wraps the shared ItemClickListener.
 */
package ui.countries

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import app.debitcard.binding.SearchCountriesItemBinding
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate as AdapterDelegate
import app.ui.recycler.ListItem2
import items.ListItems.SearchItem

class SearchAdapter(
    private val itemClickListener: CountryListAdapter.ItemClickListener,
) : AdapterDelegate<SearchItem, ListItem2, SearchAdapter.SearchViewHolder>() {

    override fun isForViewType(
        item: ListItem2,
        items: List<ListItem2>,
        position: Int,
    ): Boolean = item is SearchItem

    override fun onBindViewHolder(
        switchGroup: SearchItem,
        holder: SearchViewHolder,
        payloads: List<Any>,
    ) {
        holder.bind(itemClickListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup): SearchViewHolder {
        val binding =
            SearchCountriesItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SearchViewHolder(binding)
    }

    inner class SearchViewHolder(
        private val binding: SearchCountriesItemBinding,
    ) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(itemClickListener: CountryListAdapter.ItemClickListener) {
            binding.searchView.setOnQueryTextListener(SearchQueryListener(itemClickListener))
        }

        internal inner class SearchQueryListener(private val itemClickListener: CountryListAdapter.ItemClickListener) : SearchView.OnQueryTextListener {
            /**
             * Returning false on submit leaves the SearchView to perform its default submit
             * action. The query was already reported while typing.
             */
            override fun onQueryTextSubmit(query: String): Boolean = false

            override fun onQueryTextChange(newText: String): Boolean {
                // Leading and trailing spaces are dropped, so "  ger " is reported as "ger", and a
                // query of only spaces becomes an empty string.
                itemClickListener.onSearchQueryChanged(newText.trim().toString())
                return false
            }
        }
    }
}
