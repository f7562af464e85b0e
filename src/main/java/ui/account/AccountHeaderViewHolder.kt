/*
 * Binds a bank account's header and description into the detail layout's two text views, passing
 * each value to setTextOrHide so its visibility follows the value.
 */
package ui.account

import android.view.View
import app.format.setTextOrHide
import app.ui.viewholder.BaseViewHolder
import banking.accounts.ZensaRioBankAccount
import view.binding.AccountDetailBinding

class AccountHeaderViewHolder(view: View) : BaseViewHolder<View, ZensaRioBankAccount>(view) {

    private val binding = AccountDetailBinding.bind(view)

    override fun bind(data: ZensaRioBankAccount) {
        with(binding) {
            accountHeader.setTextOrHide(data.accountHeader)
            accountDetail.setTextOrHide(data.description)
        }
    }
}
