/*
 * Shows GoalTrackerSectionItems.PlaceholderItem rows as a tappable card: isForViewType claims
 * those items, create inflates ElmeVioSetGoalBinding, and each bind sets the card's click listener
 * to the onSetAGoalClicked callback given at construction.
 */
package ui.booster.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding3.ElmeVioSetGoalBinding
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate as AdapterDelegate
import app.ui.recycler.ListItem2
import app.util4.inflater

/**
 * Contains the "Set a goal" row.
 */
class SetGoalDelegate(
    private val onSetAGoalClicked: () -> Unit,
) :
    AdapterDelegate<GoalTrackerSectionItems.PlaceholderItem, ListItem2, SetGoalDelegate.SetGoalViewHolder>() {
    override fun isForViewType(
        item: ListItem2,
        items: List<ListItem2>,
        position: Int
    ) = item is GoalTrackerSectionItems.PlaceholderItem

    override fun onCreateViewHolder(parent: ViewGroup): SetGoalViewHolder {
        return SetGoalViewHolder.create(parent)
    }

    /**
     * The item's contents are not read, and every placeholder row gets the same callback.
     */
    override fun onBindViewHolder(
        item: GoalTrackerSectionItems.PlaceholderItem,
        holder: SetGoalViewHolder,
        payloads: MutableList<Any>
    ) = holder.bind(onSetAGoalClicked)

    class SetGoalViewHolder(private val viewBinding: ElmeVioSetGoalBinding) :
        RecyclerView.ViewHolder(
            viewBinding.root
        ) {
        // The parameter is nullable although the delegate always passes a non-null function; with
        // null, setting the listener still makes the card clickable, but a tap does nothing.
        fun bind(
            onSetAGoalClicked: (() -> Unit)?,
        ) {
            viewBinding.cardView.setOnClickListener { onSetAGoalClicked?.invoke() }
        }

        companion object {
            fun create(parent: ViewGroup): SetGoalViewHolder {
                val inflater = parent.inflater
                return SetGoalViewHolder(ElmeVioSetGoalBinding.inflate(inflater, parent, false))
            }
        }
    }
}
