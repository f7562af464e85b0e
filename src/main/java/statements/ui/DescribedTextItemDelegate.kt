/*
 * Renders StatementHeader list items in a RecyclerView as a single text view whose text and
 * content description come from the item. The delegate claims items by type in isForViewType,
 * inflates the header layout once per holder in onCreateViewHolder, and onBindViewHolder hands
 * each item to the holder's bindModel. bindModel overwrites both fields, so a recycled holder
 * keeps no stale text.
 */
package statements.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.invest.statements.StatementListItem.StatementHeader as StatementHeaderItem
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate as AdapterDelegate
import app.ui.recycler.ListItem2
import ui.binding.StatementsByYearHeaderBinding

class DescribedTextItemDelegate :
    AdapterDelegate<StatementHeaderItem, ListItem2, DescribedTextItemDelegate.DescribedTextViewHolder>() {

    override fun isForViewType(item: ListItem2, items: List<ListItem2>, position: Int): Boolean {
        return item is StatementHeaderItem
    }

    override fun onBindViewHolder(
        switchItem: StatementHeaderItem,
        holder: DescribedTextViewHolder,
        payloads: List<Any>
    ) {
        holder.bindModel(switchItem)
    }

    /**
     * Inflates with attachToRoot false because RecyclerView attaches the holder's view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup): DescribedTextViewHolder {
        return DescribedTextViewHolder(
            StatementsByYearHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    inner class DescribedTextViewHolder(
        private val viewBinding: StatementsByYearHeaderBinding
    ) : RecyclerView.ViewHolder(viewBinding.root) {

        fun bindModel(model: StatementHeaderItem) {
            viewBinding.text.text = model.headerText
            viewBinding.text.contentDescription = model.contentDescription
        }
    }
}
