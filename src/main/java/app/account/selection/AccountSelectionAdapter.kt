/*
 * RecyclerView adapter for choosing accounts: setAccounts swaps in a new list and redraws every
 * row, and each row is bound to its item and the shared listener. The row's click handler flips
 * the item's selected flag in place, so getSelectedAccounts reads the current choices by filtering
 * that same list.
 */
package app.account.selection

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.account.model.PelmeVoItem
import app.account.selection.listener.AccountSelectionListener
import ui.binding.PelmeVoItemBinding

class AccountSelectionAdapter(
    private val accountSelectionListener: AccountSelectionListener
) : RecyclerView.Adapter<AccountViewHolder>() {
    private var accounts: List<PelmeVoItem> = emptyList()
    override fun getItemCount(): Int {
        return accounts.size
    }

    fun getSelectedAccounts(): List<PelmeVoItem> {
        return accounts.filter { it.selected }
    }

    fun setAccounts(value: List<PelmeVoItem>) {
        accounts = value
        // A full refresh is needed because the whole list is replaced, with no per-item change
        // tracking.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: AccountViewHolder, position: Int) {
        holder.bind(accounts[position], accountSelectionListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AccountViewHolder {
        val binding = PelmeVoItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return AccountViewHolder(binding)
    }
}
