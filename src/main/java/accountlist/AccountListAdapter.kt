package accountlist

import android.content.Context
import app.banking.ui.ValueCallback
import app.model.AccountRow
import app.ui.recycler.DelegatingAdapter

/**
 * Row types are picked by the delegates registered here, each matching one AccountRow subtype
 * through an is-check.
 */
class AccountListAdapter(
    private val context: Context,
    itemClickListener: ValueCallback<AccountRow>
) : DelegatingAdapter<List<AccountRow>>() {

    /**
     * Add a delegate for every AccountRow subtype this list may hold; a row that no delegate
     * matches has no view type.
     */
    init {
        delegateManager.add(MaskedAccountDelegate(context))
        delegateManager.add(AccountInfoDelegate(context, itemClickListener))
        delegateManager.add(CdAccountDelegate(context, itemClickListener))
        delegateManager.add(InstructionsDelegate(context, itemClickListener))
        delegateManager.add(AccountTextDelegate(context, itemClickListener))
        delegateManager.add(HeaderDelegate(context))
        delegateManager.add(AccountInfoAdapter(context))
        delegateManager.add(GoPaperLinkAdapter(context, itemClickListener))
    }

    fun setItems(items: List<AccountRow>) {
        this.items = items
        // The whole list is redrawn because no diff is computed, so every visible masked number
        // goes back to masked.
        notifyDataSetChanged()
    }
}
