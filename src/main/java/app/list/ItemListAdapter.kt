/*
 * Shows bank accounts through a single bank account delegate and starts with an empty list.
 */
package app.list

import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter as DelegatingAdapter
import banking.accounts.ZensaRioBankAccount
import institution.list.BankAccountAdapter

class ItemListAdapter  : DelegatingAdapter<List<ZensaRioBankAccount>>() {
    init {
        delegatesManager.addDelegate(BankAccountAdapter())
        setItems(emptyList())
    }

    /**
     * Swaps in the new list and refreshes every row, with no diffing.
     */
    fun updateItems(newData: List<ZensaRioBankAccount>) {
        setItems(newData)
        notifyDataSetChanged()
    }
}
