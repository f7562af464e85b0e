/*
 * Shows GoalTrackerSectionItems.SectionDividerItem rows as a fixed ElmeVioActivityHeaderBinding
 * layout: isForViewType claims those items, create inflates the layout, and binding does nothing
 * because the row carries no data.
 */
package ui.booster.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding3.ElmeVioActivityHeaderBinding
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate as AdapterDelegate
import app.ui.recycler.ListItem2
import app.util4.inflater

/**
 * Contains a placeholder row that binds no data.
 */
class PlaceholderDelegate :
    AdapterDelegate<GoalTrackerSectionItems.SectionDividerItem, ListItem2, PlaceholderDelegate.PlaceholderViewHolder>() {
    override fun isForViewType(
        item: ListItem2,
        items: List<ListItem2>,
        position: Int
    ) = item is GoalTrackerSectionItems.SectionDividerItem

    override fun onCreateViewHolder(parent: ViewGroup): PlaceholderViewHolder {
        return PlaceholderViewHolder.create(parent)
    }

    /**
     * Returns Unit without touching the holder, so a recycled divider row shows the layout exactly
     * as it was inflated.
     */
    override fun onBindViewHolder(
        item: GoalTrackerSectionItems.SectionDividerItem,
        holder: PlaceholderViewHolder,
        payloads: MutableList<Any>
    ) = Unit

    class PlaceholderViewHolder(viewBinding: ElmeVioActivityHeaderBinding) :
        RecyclerView.ViewHolder(
            viewBinding.root
        ) {

        companion object {
            /**
             * Inflates with attachToRoot false because RecyclerView attaches the returned view
             * itself; passing parent still lets the layout's params resolve against it.
             */
            fun create(parent: ViewGroup): PlaceholderViewHolder {
                val inflater = parent.inflater
                return PlaceholderViewHolder(
                    ElmeVioActivityHeaderBinding.inflate(
                        inflater,
                        parent,
                        false
                    )
                )
            }
        }
    }
}
