/*
 * Adapter delegate that renders each ZensaRioBankAccount as an account header row, inflating the
 * row layout and binding the item through AccountHeaderViewHolder.
 */
package institution.list

import android.view.LayoutInflater
import android.view.ViewGroup
import banking.accounts.ZensaRioBankAccount
import com.dralevan.zensario.R
import ui.account.AccountHeaderViewHolder
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate as AdapterDelegate

internal class BankAccountAdapter :
    AdapterDelegate<ZensaRioBankAccount, ZensaRioBankAccount, AccountHeaderViewHolder>() {

    /**
     * Payloads are ignored, so every bind is a full rebind.
     */
    override fun onBindViewHolder(item: ZensaRioBankAccount, holder: AccountHeaderViewHolder, payloads: MutableList<Any>) {
        with(holder) {
            bind(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): AccountHeaderViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.ph_institution_detail_bank_account_item,
            parent, false
        )
        return AccountHeaderViewHolder(view)
    }

    /**
     * Returns true for every item, so this delegate claims every position of the list it is given.
     */
    override fun isForViewType(
        item: ZensaRioBankAccount,
        items: MutableList<ZensaRioBankAccount>,
        position: Int
    ) = true
}
