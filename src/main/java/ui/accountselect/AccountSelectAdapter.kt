/*
 * Lists account names in a RecyclerView with a single row marked by a visible icon, and tracks
 * that choice in the public selectedIndex. Clicking a row moves the selection and redraws the old
 * and new rows. It then forwards the click to the supplied listener, which can read selectedIndex
 * to get the new choice.
 */
package ui.accountselect

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ui.binding.InvestAccountPickerListItemBinding

class AccountSelectAdapter(selectedIndex: Int, private val accountNameList: Array<String>, private val clickListener: View.OnClickListener)
    : RecyclerView.Adapter<AccountSelectAdapter.AccountViewHolder>() {

    /**
     * Position of the highlighted row. A value outside 0 until the list size matches no position,
     * so no icon is shown.
     */
    var selectedIndex = selectedIndex

    override fun onBindViewHolder(holder: AccountViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AccountViewHolder {
        val binding = InvestAccountPickerListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return AccountViewHolder(binding)
    }

    override fun getItemCount() = accountNameList.size

    inner class AccountViewHolder(private val binding: InvestAccountPickerListItemBinding)
        : RecyclerView.ViewHolder(binding.root) {

        fun bind(position: Int) {
            // INVISIBLE rather than GONE keeps the icon's layout space reserved on unselected
            // rows.
            binding.selectedIcon.visibility = if(position != selectedIndex) View.INVISIBLE else View.VISIBLE
            binding.labelText.text = accountNameList[position]
            binding.root.setOnClickListener { onItemClicked(this@AccountSelectAdapter, position, it) }
        }

        /**
         * The old position is notified before selectedIndex is overwritten, so that row rebinds
         * with its icon hidden; moving from 2 to 5 redraws rows 2 and 5. The listener runs last,
         * when selectedIndex already holds the new position.
         */
        private fun onItemClicked(adapter: AccountSelectAdapter, position: Int, view: View) {
            adapter.notifyItemChanged(adapter.selectedIndex)
            adapter.selectedIndex = position
            adapter.notifyItemChanged(adapter.selectedIndex)
            adapter.clickListener.onClick(view)
        }

    }
}
