/*
 * Renders a mixed list of AccountRow items through one RecyclerView adapter. It registers one
 * delegate per row type, and each delegate claims rows by type. Items enter only through setItems,
 * which replaces the list and redraws it.
 */
package accountlist

import android.content.Context
import app.banking.ui.ValueCallback
import app.model.AccountRow
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter as DelegatingAdapter

class AccountListAdapter(
    private val context: Context,
    itemClickListener: ValueCallback<AccountRow>
) : DelegatingAdapter<List<AccountRow>>() {

    /**
     * The delegates manager gives each delegate a view type by registration order and asks them in
     * that order, so the first delegate that matches a row renders it.
     */
    init {
        // The masked-account and header delegates get no click listener, so their rows never reach
        // itemClickListener.
        delegatesManager.addDelegate(MaskedAccountDelegate(context))
        delegatesManager.addDelegate(AccountInfoDelegate(context, itemClickListener))
        delegatesManager.addDelegate(CdAccountDelegate(context, itemClickListener))
        delegatesManager.addDelegate(InstructionsDelegate(context, itemClickListener))
        delegatesManager.addDelegate(AccountTextDelegate(context, itemClickListener))
        delegatesManager.addDelegate(HeaderDelegate(context))
        delegatesManager.addDelegate(AccountInfoAdapter(context))
        delegatesManager.addDelegate(GoPaperLinkAdapter(context, itemClickListener))
    }

    fun setItems(items: List<AccountRow>) {
        this.items = items
        // Redraws in full without diffing: every visible row is rebound, even if unchanged.
        notifyDataSetChanged()
    }
}
