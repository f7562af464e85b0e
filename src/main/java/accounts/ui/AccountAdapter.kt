/*
 * Feeds a RecyclerView rows of account items: setAccounts swaps in the whole list,
 * onCreateViewHolder inflates one row binding per holder, and onBindViewHolder hands the item at
 * each position to that holder.
 */
package accounts.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.account.model.PelmeVoItem
import ui.binding.PelmeVoConfirmItemBinding

class AccountAdapter : RecyclerView.Adapter<AccountViewHolder>() {
    private var accounts: List<PelmeVoItem> = emptyList()

    override fun getItemCount(): Int {
        return accounts.size
    }

    override fun onBindViewHolder(holder: AccountViewHolder, position: Int) {
        holder.bind(accounts[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AccountViewHolder {
        val viewBinding = PelmeVoConfirmItemBinding.inflate(
            LayoutInflater.from(
                parent.context
            ), parent, false
        )
        return AccountViewHolder(viewBinding)
    }

    fun setAccounts(accounts: List<PelmeVoItem>) {
        this.accounts = accounts
        // Signals that the whole list changed, so every visible row is rebound from the new list.
        notifyDataSetChanged()
    }
}
