/*
 * Shows a collapsible category header with a title and a chevron that reflects whether the
 * category is expanded. Binding sets the title from the item's group and picks the chevron from
 * status.show. A click sends the header item to the callback and then redraws the chevron from the
 * same item.
 */
package notificationsettings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import app.debitcard.binding.NotificationSettingCategoryHeaderBinding
import app.notifications.model.NotificationItem.CategoryHeaderItem
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate as AdapterDelegate
import app.ui.recycler.ClickableViewHolder
import app.ui.recycler.ListItem2
import com.dralevan.debitcard.R

/**
 * The callback receives the header item itself. Any change to the expanded state is left to the
 * callback.
 */
internal class ExpandableHeaderAdapter(
    val itemClickListener: (item: CategoryHeaderItem<*>) -> Unit
) : AdapterDelegate<CategoryHeaderItem<*>, ListItem2, ExpandableHeaderAdapter.ExpandableHeaderViewHolder>() {

    override fun isForViewType(item: ListItem2, items: MutableList<ListItem2>, position: Int): Boolean =
        item is CategoryHeaderItem<*>

    override fun onBindViewHolder(
        item: CategoryHeaderItem<*>,
        holder: ExpandableHeaderViewHolder,
        payloads: MutableList<Any>
    ) {
        holder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup): ExpandableHeaderViewHolder {
        val itemBinding =
            NotificationSettingCategoryHeaderBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        return ExpandableHeaderViewHolder(itemBinding)
    }

    inner class ExpandableHeaderViewHolder(private val binding: NotificationSettingCategoryHeaderBinding) :
        ClickableViewHolder<CategoryHeaderItem<*>>(binding.root) {

        fun bind(model: CategoryHeaderItem<*>) {
            // The click listener is replaced on every bind and captures that bind's model, so a
            // recycled holder reports the item it currently shows.
            binding.root.setOnClickListener { itemView ->
                onHeaderClick(model, this, itemView)
            }

            binding.headerText.setText(model.group.headerTitle)

            updateIcon(model)
        }

        private fun onHeaderClick(
            model: CategoryHeaderItem<*>,
            viewHolder: ExpandableHeaderViewHolder,
            itemView: View
        ) {
            // The callback runs before the icon is redrawn. The chevron therefore reads
            // status.show after the callback has run and shows any change the callback made.
            itemClickListener(model)
            viewHolder.updateIcon(model)
        }

        private fun updateIcon(
            model: CategoryHeaderItem<*>
        ) {

            // When status.show is true the header is treated as expanded and gets the "less"
            // chevron; otherwise it gets the "more" chevron.
            val iconRes = if (model.status.show) R.drawable.ic_expand_less_24
            else R.drawable.ic_expand_more_24

            binding.chevronImage.setImageDrawable(
                ResourcesCompat.getDrawable(
                    binding.root.context.resources,
                    iconRes,
                    null
                )
            )
        }
    }
}
