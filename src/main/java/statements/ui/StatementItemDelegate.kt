/*
 * Displays a StatementItem as a clickable row that shows the statement's upload date and reports
 * taps to the shared StatementListener. The listener that StatementListAdapter passes in is handed
 * to each holder when it is created. bindModel attaches a fresh click listener on every bind that
 * captures the current model, so a recycled row reports the statement it now shows.
 */
package statements.ui

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.invest.statements.StatementListItem.StatementItem
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate as AdapterDelegate
import app.ui.recycler.ListItem2
import ui.binding.StatementsByYearItemBinding

class StatementItemDelegate(
    private val itemClickListener: StatementListAdapter.StatementListener
) : AdapterDelegate<StatementItem, ListItem2, StatementItemDelegate.StatementItemViewHolder>() {

    override fun isForViewType(item: ListItem2, items: List<ListItem2>, position: Int): Boolean {
        return item is StatementItem
    }

    override fun onBindViewHolder(
        switchItem: StatementItem,
        holder: StatementItemViewHolder,
        payloads: List<Any>
    ) {
        holder.bindModel(switchItem)
    }

    override fun onCreateViewHolder(parent: ViewGroup): StatementItemViewHolder {
        return StatementItemViewHolder(
            itemClickListener,
            StatementsByYearItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    inner class StatementItemViewHolder(
        private val itemClickListener: StatementListAdapter.StatementListener,
        private val viewBinding: StatementsByYearItemBinding
    ) : RecyclerView.ViewHolder(viewBinding.root) {

        fun bindModel(model: StatementItem) {
            // Hides the text when the upload date is null or empty, so the row reserves no space
            // for it. VISIBLE must be set again here because a recycled row may have been hidden.
            viewBinding.text.visibility = if (TextUtils.isEmpty(model.statement.uploadDateText)) View.GONE else View.VISIBLE
            viewBinding.text.text = model.statement.uploadDateText
            viewBinding.root.setOnClickListener {
                itemClickListener.onStatementSelected(model.statement)
            }
        }
    }
}
