/*
 * Gives DiffUtil two lists and compares them with equals, both for item identity and for content.
 */
package app.extensions

import androidx.recyclerview.widget.DiffUtil

internal class ListDiffCallback(
    private val oldList: List<*>,
    private val newList: List<*>
) : DiffUtil.Callback() {
    /**
     * Identity also uses equals, so an item whose fields change counts as removed and inserted,
     * not as changed.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition] == newList[newItemPosition]
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition] == newList[newItemPosition]
    }

    override fun getNewListSize(): Int {
        return newList.size
    }

    override fun getOldListSize(): Int {
        return oldList.size
    }
}
