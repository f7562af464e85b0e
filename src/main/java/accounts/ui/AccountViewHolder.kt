/*
 * Holds one inflated row; each bind copies an item's accountNameNumber into one text view and its
 * formattedBalance into the accountLabel view.
 */
package accounts.ui

import androidx.recyclerview.widget.RecyclerView
import app.account.model.PelmeVoItem
import ui.binding.PelmeVoConfirmItemBinding

class AccountViewHolder(
        private val viewBinding: PelmeVoConfirmItemBinding
) : RecyclerView.ViewHolder(viewBinding.root) {
    fun bind(account: PelmeVoItem) {
        viewBinding.accountNameNumber.text = account.accountNameNumber
        viewBinding.accountLabel.text = account.formattedBalance
    }
}
