/*
 * Renders the booster carousel row of the goal-tracker list. The delegate claims
 * BoostersCarouselSectionItem rows and creates holders whose inner RecyclerView snaps one page at
 * a time. On each bind it passes the item's booster groups to a single BoosterAdapter, which is
 * built once per delegate and shared by every holder it creates. Binding sets the items, attaches
 * the adapter, rewinds to the first page and then redraws.
 */
package ui.booster.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import account5.BoosterGroupBase
import app.banking.ui.ValueCallback
import app.binding3.ElmeVioBoosterCarouselBinding
import app.booster.ui.BoosterAdapter
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate as AdapterDelegate
import app.ui.recycler.ListItem2
import app.util4.inflater

internal class BoostersCarouselDelegate(onBoosterItemClickListener: ValueCallback<BoosterGroupBase>) :
    AdapterDelegate<GoalTrackerSectionItems.BoostersCarouselSectionItem, ListItem2, BoostersCarouselDelegate.BoostersCarouselViewHolder>() {

    /**
     * Built once from the constructor callback and reused for every bind and every holder, so its
     * contents are whatever the latest bind set.
     */
    private val carouselAdapter = BoosterAdapter(onBoosterItemClickListener)

    override fun isForViewType(item: ListItem2, items: List<ListItem2>, position: Int): Boolean {
        return item is GoalTrackerSectionItems.BoostersCarouselSectionItem
    }

    override fun onBindViewHolder(
        item: GoalTrackerSectionItems.BoostersCarouselSectionItem,
        holder: BoostersCarouselViewHolder,
        payloads: List<Any>
    ) {
        // item.data.items is the list of booster groups held by the BoosterGroupsState.Data that
        // toItems wrapped in this row.
        holder.bindBoosters(item.data.items, carouselAdapter)
    }

    override fun onCreateViewHolder(parent: ViewGroup): BoostersCarouselViewHolder {
        return BoostersCarouselViewHolder.create(parent)
    }

    class BoostersCarouselViewHolder private constructor(private val binding: ElmeVioBoosterCarouselBinding) : RecyclerView.ViewHolder(binding.root) {

        init {

            // Runs once per holder, attaching PagerSnapHelper to the inner RecyclerView at creation rather
            // than on every bind.
            PagerSnapHelper().apply {
                attachToRecyclerView(binding.boosterGroupsRecyclerView)
            }
        }

        /**
         * The adapter is set on each bind because a recycled holder may be reused for a new row,
         * and the shared adapter holds only the latest list.
         */
        fun bindBoosters(boosters: List<BoosterGroupBase>, boosterGroupAdapter: BoosterAdapter) {
            val recyclerView = binding.boosterGroupsRecyclerView
            boosterGroupAdapter.setItems(boosters)
            recyclerView.adapter = boosterGroupAdapter
            // Rewinds the carousel so that a re-bound row always starts on its first page rather
            // than at a leftover scroll offset.
            recyclerView.scrollToPosition(0)
            // Redraws every page from the list just passed to setItems.
            boosterGroupAdapter.notifyDataSetChanged()


        }

        companion object Factory {

            fun create(parent: ViewGroup): BoostersCarouselViewHolder {
                val inflater = parent.inflater
                // attachToRoot is false because RecyclerView adds item views to the parent itself.
                val binding =
                    ElmeVioBoosterCarouselBinding.inflate(inflater, parent, false)
                return BoostersCarouselViewHolder(binding)
            }
        }
    }
}
