/*
 * Connects Account items to AccountViewHolder for the adapter-delegates library. It stores the six
 * display flags once and passes them to bind on every bind.
 */
package ui.accounts

import account5.Account
import android.view.ViewGroup
import app.banking.ui.ValueCallback
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate as AdapterDelegate

class AccountDelegate(
        private val clickListener: ValueCallback<Account>,
        private val showLabels: Boolean,
        private val showSavings: Boolean,
        private val showAccountNumber: Boolean,
        private val disableStatusRows: Boolean,
        private val showRetry: Boolean
) : AdapterDelegate<Account, Account, AccountViewHolder>() {

    /**
     * Accepts every item, so this delegate handles all rows of any list it is registered in.
     */
    override fun isForViewType(
            item: Account,
            items: List<Account>,
            position: Int
    ): Boolean {
        return true
    }

    /**
     * Payloads are ignored; each bind redraws the whole row from the item and the stored flags.
     */
    override fun onBindViewHolder(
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
