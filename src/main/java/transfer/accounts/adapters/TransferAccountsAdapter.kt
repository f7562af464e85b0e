package transfer.accounts.adapters

import accounts.list.AccountsListItem
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import transfer.accounts.TransferAccountsListener

/**
 * The account picker's rows: section titles, accounts, the CD FAQ link, the no-accounts message and the footer notice.
 */
class TransferAccountsAdapter(listener: TransferAccountsListener?) : ListDelegationAdapter<List<AccountsListItem>>() {
    init {
        delegatesManager
            .addDelegate(SectionTitleDelegate())
            .addDelegate(AccountItemDelegate(listener))
            .addDelegate(AccountHeaderDelegate(listener))
            .addDelegate(WebContentDelegate(listener))
            .addDelegate(NoticeDelegate())
    }
}
