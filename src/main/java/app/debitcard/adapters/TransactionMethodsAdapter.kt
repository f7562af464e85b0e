/*
 * Adapter that keeps a snapshot of list items and shows each one as a title row or a switch row.
 * getItemViewType picks the row kind for each item, onCreateViewHolder inflates the matching
 * binding, and onBindViewHolder fills it in. Switch rows call back with the category code of the
 * item they currently show.
 */
package app.debitcard.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.debitcard.binding.DebitCardTitleItemBinding
import app.debitcard.binding.TransactionControlBinding
import app.ui.recycler.ListItem
import app.ui.recycler.control.TransactionControlItem
import app.ui.recycler.title.TitleItem

/**
 * The rows of a card-controls list: the title, then one switch per control; toggling a switch
 * reports the control's category code and its new state through [onToggle].
 */
class TransactionMethodsAdapter(
    private val onToggle: (categoryCode: String, isChecked: Boolean) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var items: List<ListItem> = emptyList()

    fun updateItems(list: List<ListItem>) {
        // Copying means later changes to the caller's list do not reach the adapter until the next
        // updateItems call.
        items = list.toList()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    /**
     * Any item that is not a TitleItem gets the control view type, so onCreateViewHolder builds a
     * ControlHolder for it.
     */
    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is TitleItem -> TitleItem.ViewType.TITLE_ITEM.value
        else -> TransactionControlItem.ViewType.TRANSACTION_CONTROL_ITEM.value
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == TitleItem.ViewType.TITLE_ITEM.value) {
            TitleHolder(DebitCardTitleItemBinding.inflate(inflater, parent, false))
        } else {
            ControlHolder(TransactionControlBinding.inflate(inflater, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The holder casts hold because getItemViewType and onCreateViewHolder pair TitleItem with
        // TitleHolder and every other item with ControlHolder.
        when (val item = items[position]) {
            is TitleItem -> (holder as TitleHolder).binding.title.text = item.title
            is TransactionControlItem -> (holder as ControlHolder).bind(item)
        }
    }

    private class TitleHolder(val binding: DebitCardTitleItemBinding) : RecyclerView.ViewHolder(binding.root)

    private inner class ControlHolder(val binding: TransactionControlBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: TransactionControlItem) {
            binding.nameText.text = item.item.name
            binding.descriptionText.text = item.item.description
            // The listener is cleared before the state is set, so binding does not report a toggle.
            binding.statusSwitch.setOnCheckedChangeListener(null)
            binding.statusSwitch.isChecked = item.isSelected
            // This listener is set on every bind, so a recycled switch reports the category code
            // of the item it shows now, not the one it showed before.
            binding.statusSwitch.setOnCheckedChangeListener { _, isChecked -> onToggle(item.item.categoryCode, isChecked) }
        }
    }
}
