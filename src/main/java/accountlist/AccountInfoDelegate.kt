/*
 * Claims the DataValuePair rows from the mixed AccountRow list, inflates the shared two-column row
 * layout for them, and hands binding to AccountInfoViewHolder. The list adapter asks isForViewType
 * about each row. The matching delegate creates a holder for each new view and binds it each time
 * the row is shown. It passes clickListener through so taps reach the caller.
 */
package accountlist

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.banking.ui.ValueCallback
import app.model.AccountRow
import app.model.DataValuePair
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate as AdapterDelegate
import com.dralevan.MobileBanking.R

class AccountInfoDelegate(
    context: Context,
    private val clickListener: ValueCallback<AccountRow>
) : AdapterDelegate<DataValuePair, AccountRow, AccountInfoViewHolder>() {
    /**
     * Built once from the constructor context and reused for every row view this delegate creates.
     */
    private val inflater = LayoutInflater.from(context)

    override fun isForViewType(
            item: AccountRow,
            items: List<AccountRow>,
            position: Int
    ): Boolean {
        // The match is by runtime type only; position and the other items play no part.
        return item is DataValuePair
    }

    override fun onCreateViewHolder(parent: ViewGroup): AccountInfoViewHolder {
        // attachToRoot is false because the RecyclerView attaches the view itself; parent only
        // supplies layout params.
        val itemView = inflater.inflate(R.layout.accountinfo_listitem, parent, false)
        return AccountInfoViewHolder(itemView, clickListener)
    }

    override fun onBindViewHolder(
            item: DataValuePair,
            holder: AccountInfoViewHolder,
            payloads: List<Any>
    ) {
        holder.bind(item)
    }
}
