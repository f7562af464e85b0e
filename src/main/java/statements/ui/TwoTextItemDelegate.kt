/*
 * Renders a LobHeaderItem as a header with two text views, one for the header and one for the
 * message. isForViewType claims the item by type, onCreateViewHolder inflates the tax-forms header
 * layout without attaching it, and onBindViewHolder passes the item to bindModel.
 */
package statements.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.invest.statements.StatementListItem.LobHeaderItem
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate as AdapterDelegate
import app.ui.recycler.ListItem2
import ui.binding.ListitemStatementsTaxFormsHeaderBinding

class TwoTextItemDelegate :
    AdapterDelegate<LobHeaderItem, ListItem2, TwoTextItemDelegate.TwoTextViewHolder>() {

    override fun isForViewType(item: ListItem2, items: List<ListItem2>, position: Int): Boolean {
        return item is LobHeaderItem
    }

    override fun onBindViewHolder(
        switchItem: LobHeaderItem,
        holder: TwoTextViewHolder,
        payloads: List<Any>
    ) {
        holder.bindModel(switchItem)
    }

    override fun onCreateViewHolder(parent: ViewGroup): TwoTextViewHolder {
        return TwoTextViewHolder(
            ListitemStatementsTaxFormsHeaderBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    inner class TwoTextViewHolder(
        private val viewBinding: ListitemStatementsTaxFormsHeaderBinding
    ) : RecyclerView.ViewHolder(viewBinding.root) {

        /**
         * Both text views are overwritten on each bind, so a recycled holder never shows another
         * item's header or message.
         */
        fun bindModel(model: LobHeaderItem) {
            viewBinding.statementsTaxFormsBankHeader.text = model.header
            viewBinding.statementsTaxFormsBankMessage.text = model.message
        }
    }
}
