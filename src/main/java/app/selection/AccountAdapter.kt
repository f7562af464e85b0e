/*
 * Keeps one list of accounts and a listener: setAccounts swaps the list and redraws, each row
 * inflates listitem_selectable_account and caches its four text views in the holder, and bind
 * fills them and sets the row's click state from isSuspended. Taps on rows that are not suspended
 * call the listener with the row's account.
 */
package app.selection

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.banking.model.VendorAccount
import com.dralevan.MobileBanking.R

/** Told which account of [AccountAdapter] was tapped. */
interface AccountClickListener {
    fun onAccountClicked(account: VendorAccount)
}

/**
 * The accounts a Zelle payment can be sent from ([RtpRegisteredAccountFragment]), one selectable row
 * each as the other from-account pickers show them; suspended accounts are greyed out and not tappable.
 */
class AccountAdapter(private val listener: AccountClickListener) : RecyclerView.Adapter<AccountAdapter.AccountViewHolder>() {

    private var accounts: List<VendorAccount> = emptyList()

    /**
     * Keeps the given list as it is and redraws every row; there is no diffing, so each call
     * rebinds all visible rows.
     */
    fun setAccounts(accounts: List<VendorAccount>) {
        this.accounts = accounts
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AccountViewHolder =
        AccountViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.listitem_selectable_account, parent, false))

    override fun onBindViewHolder(holder: AccountViewHolder, position: Int) = holder.bind(accounts[position])

    override fun getItemCount(): Int = accounts.size

    /**
     * Inner, so each row reaches the adapter's listener.
     */
    inner class AccountViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val nickname: TextView = view.findViewById(R.id.accountNickname)
        private val number: TextView = view.findViewById(R.id.accountNumber)
        private val balance: TextView = view.findViewById(R.id.accountBalance)
        private val suspendedLabel: TextView = view.findViewById(R.id.accountSuspended)

        /**
         * Holders are recycled, so every state is set on each bind: a row reused for a suspended
         * account gets its click listener cleared instead of keeping the previous account's.
         */
        fun bind(account: VendorAccount) {
            val suspended = account.isSuspended
            suspendedLabel.visibility = if (suspended) View.VISIBLE else View.GONE
            nickname.isEnabled = !suspended
            number.isEnabled = !suspended
            balance.isEnabled = !suspended
            nickname.text = account.accountNickname
            number.text = account.maskedAccountNumber
            // The balance is shown through the rdc_available_balance string with the account's own
            // balance text filled in.
            balance.text = itemView.context.getString(R.string.rdc_available_balance, account.availableBalanceText)
            itemView.setOnClickListener(if (suspended) null else View.OnClickListener { listener.onAccountClicked(account) })
            itemView.isClickable = !suspended
        }
    }
}
