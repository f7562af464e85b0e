/*
 * Shows a NoStatementItem as one text view holding the item's message. isForViewType selects the
 * item by type, onCreateViewHolder inflates the layout without attaching it to the parent, and
 * onBindViewHolder passes the item to bindModel.
 */
package statements.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.invest.statements.StatementListItem.NoStatementItem
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate as AdapterDelegate
import app.ui.recycler.ListItem2
import ui.binding.NoStatementsItemBinding

class SingleTextItemDelegate :
    AdapterDelegate<NoStatementItem, ListItem2, SingleTextItemDelegate.SingleTextViewHolder>() {

    override fun isForViewType(item: ListItem2, items: List<ListItem2>, position: Int): Boolean {
        return item is NoStatementItem
    }

    override fun onBindViewHolder(
        switchItem: NoStatementItem,
        holder: SingleTextViewHolder,
        payloads: List<Any>
    ) {
        holder.bindModel(switchItem)
    }

    override fun onCreateViewHolder(parent: ViewGroup): SingleTextViewHolder {
        return SingleTextViewHolder(
            NoStatementsItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    inner class SingleTextViewHolder(
        private val viewBinding: NoStatementsItemBinding
    ) : RecyclerView.ViewHolder(viewBinding.root) {

        /**
         * Only the text is set on each bind; the content description stays as the layout defines
         * it.
         */
        fun bindModel(model: NoStatementItem) {
            viewBinding.text.text = model.message
        }
    }
}
