/*
 * A list adapter for accounts with a single AccountDelegate, so every row is an AccountViewHolder.
 * The flags given to the constructor apply to every row for the adapter's lifetime.
 */
package ui.accounts

import account5.Account
import app.banking.ui.ValueCallback
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter as DelegatingAdapter

class AccountListAdapter : DelegatingAdapter<List<Account>> {

    /**
     * Replaces the list and then redraws every row, since the base setter does not notify on its
     * own.
     */
    fun submitAccounts(items: List<Account>) {
        super.setItems(items)
        notifyDataSetChanged()
    }

    constructor(
            clickListener: ValueCallback<Account>,
            showLabels: Boolean = false,
            showSavings: Boolean = false,
            showAccountNumber: Boolean = false,
            disableStatusRows: Boolean = false,
            showRetry: Boolean = false
    ) : super() {
        // Registers the only delegate. The flags default to false, which gives a plain, clickable,
        // unlabeled row.
        delegatesManager.addDelegate(
                AccountDelegate(
                        clickListener,
                        showLabels,
                        showSavings,
                        showAccountNumber,
                        disableStatusRows,
                        showRetry
                )
        )
    }
}
