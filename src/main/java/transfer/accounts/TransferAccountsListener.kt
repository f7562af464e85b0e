package transfer.accounts

import com.dralevan.lib.bank.accounts.domain.model.Account2

/**
 * The account picker's host (the transfer screen): the account chosen on the from or the to side, and the links of the
 * list (the CD FAQ row, the call link of the no-accounts message).
 */
interface TransferAccountsListener {
    fun onFromAccountSelected(account: Account2)

    fun onToAccountSelected(account: Account2)

    fun onFaqClicked()

    fun onCallClicked()
}
