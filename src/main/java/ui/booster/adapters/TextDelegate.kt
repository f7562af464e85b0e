/*
 * Shows GoalTrackerSectionItems.TransactionMessageItem rows as a single text line: isForViewType
 * claims those items, create inflates ElmeVioMessageItemBinding, and onBindViewHolder passes the
 * item's data.message into bindText.
 */
package ui.booster.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding3.ElmeVioMessageItemBinding
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate as AdapterDelegate
import app.ui.recycler.ListItem2
import app.util4.inflater

/**
 * Contains text UI.
 */
class TextDelegate :
    AdapterDelegate<GoalTrackerSectionItems.TransactionMessageItem,
        ListItem2,
        TextDelegate.TextViewHolder>() {
    override fun isForViewType(
        item: ListItem2,
        items: List<ListItem2>,
        position: Int
    ) = item is GoalTrackerSectionItems.TransactionMessageItem

    override fun onCreateViewHolder(parent: ViewGroup): TextViewHolder {
        return TextViewHolder.create(parent)
    }

    override fun onBindViewHolder(
        item: GoalTrackerSectionItems.TransactionMessageItem,
        holder: TextViewHolder,
        payloads: MutableList<Any>
    ) {
        // The message is used as a string resource id rather than as text, so it must name a valid
        // string resource.
        holder.bindText(item.data.message)
    }

    class TextViewHolder(private val viewBinding: ElmeVioMessageItemBinding) :
        RecyclerView.ViewHolder(
            viewBinding.root
        ) {
        /**
         * setText(Int) looks the id up in the view's resources; an id with no matching string
         * throws Resources.NotFoundException.
         */
        fun bindText(messageResId: Int) {
            with(viewBinding.messageText) {
                setText(messageResId)
            }
        }

        companion object {
            /**
             * Inflates with attachToRoot false so RecyclerView can attach the row itself.
             */
            fun create(parent: ViewGroup): TextViewHolder {
                val inflater = parent.inflater
                return TextViewHolder(
                    ElmeVioMessageItemBinding.inflate(
                        inflater,
                        parent,
                        false
                    )
                )
            }
        }
    }
}
