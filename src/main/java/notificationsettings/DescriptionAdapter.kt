/*
 * Shows an InstructionItem as a single line of text. It accepts only InstructionItem and has no
 * click callback, so rows of this type report nothing back to the screen.
 */
package notificationsettings

import android.view.LayoutInflater
import android.view.ViewGroup
import app.debitcard.binding.NotificationSettingInstructionItemBinding
import app.notifications.model.NotificationItem.InstructionItem
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate as AdapterDelegate
import app.ui.recycler.ClickableViewHolder
import app.ui.recycler.ListItem2

internal class DescriptionAdapter : AdapterDelegate<InstructionItem, ListItem2, DescriptionAdapter.DescriptionViewHolder>() {
    /**
     * Only InstructionItem rows are claimed. Other ListItem2 types fall through to the other
     * delegates registered in NotificationSettingsAdapter.
     */
    override fun isForViewType(item: ListItem2, items: MutableList<ListItem2>, position: Int): Boolean =
        item is InstructionItem

    override fun onBindViewHolder(
        item: InstructionItem,
        holder: DescriptionViewHolder,
        payloads: MutableList<Any>
    ) {
        holder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup): DescriptionViewHolder {
        val itemBinding =
            NotificationSettingInstructionItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return DescriptionViewHolder(itemBinding)
    }

    inner class DescriptionViewHolder(private val binding: NotificationSettingInstructionItemBinding) :
        ClickableViewHolder<InstructionItem>(binding.root) {

        fun bind(model: InstructionItem) {
            // Every bind overwrites the text, so a recycled holder shows only the current item's
            // text.
            binding.textView.setText(model.text)
        }
    }
}
