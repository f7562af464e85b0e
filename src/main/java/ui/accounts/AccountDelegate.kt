package ui.accounts

import account.Account
import android.view.ViewGroup
import app.banking.ui.ValueCallback
import app.ui.recycler.AdapterDelegate

class AccountDelegate(
        private val clickListener: ValueCallback<Account>,
        private val showLabels: Boolean,
        private val showSavings: Boolean,
        private val showAccountNumber: Boolean,
        private val disableStatusRows: Boolean,
        private val showRetry: Boolean
) : AdapterDelegate<Account, AccountViewHolder>() {

    /**
     * Claims every item, so this delegate must stay the only one in the manager.
     */
    override fun isForItem(
            item: Account,
            items: List<Account>,
            position: Int
    ): Boolean {
        return true
    }

    /**
     * Passes the constructor flags unchanged, so all rows in one adapter share the same display
     * options.
     */
    override fun bindAccount(
            item: Account,
            holder: AccountViewHolder,
            payloads: List<Any>
    ) {
        holder.bind(
                item,
                clickListener,
                showLabels,
                showSavings,
                showAccountNumber,
                disableStatusRows,
                showRetry
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup): AccountViewHolder {
        return AccountViewHolder.create(parent)
    }
}
