/*
 * Claims the FlaggedPair rows and shows them in the shared two-column layout through
 * AccountDetailsViewHolder. It is internal, so it can be used only inside this module. It takes no
 * click callback, so these rows report no taps to the list's caller. Matching, creating and
 * binding follow the same delegate cycle as the other rows.
 */
package accountlist

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.model.AccountRow
import app.model.FlaggedPair
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate as AdapterDelegate
import com.dralevan.MobileBanking.R

internal class HeaderDelegate(
    context: Context
) : AdapterDelegate<FlaggedPair, AccountRow, AccountDetailsViewHolder>() {
    /**
     * Inflater kept for the delegate's lifetime.
     */
    private val inflater = LayoutInflater.from(context)

    override fun isForViewType(
            item: AccountRow,
            items: List<AccountRow>,
            position: Int
    ): Boolean {
        // Only the row's type decides the match.
        return item is FlaggedPair
    }

    override fun onCreateViewHolder(parent: ViewGroup): AccountDetailsViewHolder {
        val itemView = inflater.inflate(R.layout.accountinfo_listitem, parent, false)
        // Only the view is passed, so binding decides everything shown.
        return AccountDetailsViewHolder(itemView)
    }

    override fun onBindViewHolder(
            item: FlaggedPair,
            holder: AccountDetailsViewHolder,
            payloads: List<Any>
    ) {
        // The whole item is handed over and payloads are ignored.
        holder.bind(item)
    }
}
