package app.debitcard.diff

import androidx.recyclerview.widget.DiffUtil
import app.ui.recycler.ListItem2

/**
 * Diff of the debit-card rows: the new list first, then the old one. Rows are value objects, so a
 * row is the same row (and unchanged) when it is equal; a null list counts as empty.
 */
class DebitCardDiffCallBack(
    private val newItems: List<ListItem2>?,
    private val oldItems: List<ListItem2>?
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldItems?.size ?: 0

    override fun getNewListSize(): Int = newItems?.size ?: 0

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldItems?.get(oldItemPosition) == newItems?.get(newItemPosition)

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldItems?.get(oldItemPosition) == newItems?.get(newItemPosition)
}
