package statements.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.invest.statements.StatementListItem.NoStatementItem
import app.ui.recycler.AdapterDelegate
import app.ui.recycler.ListItem2
import ui.binding.NoStatementsItemBinding

/**
 * Renders a NoStatementItem, a single line of message text.
 */
class SingleTextItemDelegate :
    AdapterDelegate<NoStatementItem, ListItem2, SingleTextItemDelegate.SingleTextViewHolder>() {

    override fun matchesItem(item: ListItem2, items: List<ListItem2>, position: Int): Boolean {
        return item is NoStatementItem
    }

    override fun bindViewHolder(
        switchItem: NoStatementItem,
        holder: SingleTextViewHolder,
        payloads: List<Any>
    ) {
        holder.bindModel(switchItem)
    }

    override fun createViewHolder(parent: ViewGroup): SingleTextViewHolder {
        return SingleTextViewHolder(
            NoStatementsItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    inner class SingleTextViewHolder(
        private val viewBinding: NoStatementsItemBinding
    ) : RecyclerView.ViewHolder(viewBinding.root) {

        /**
         * The message is replaced on each bind, so a recycled holder shows only the current item's
         * text.
         */
        fun bindModel(model: NoStatementItem) {
            viewBinding.message.text = model.message
        }
    }
}
