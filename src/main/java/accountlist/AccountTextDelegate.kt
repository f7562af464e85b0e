/*
 * Handles the DataValueInfo rows of the account list. It reuses the same two-column layout as the
 * DataValuePair rows but binds through AccountTextViewHolder, which colors only the value.
 * Creating and binding follow the same create-once, bind-per-display cycle, and the click callback
 * is passed down unchanged.
 */
package accountlist

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.banking.ui.ValueCallback
import app.model.AccountRow
import app.model.DataValueInfo
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate as AdapterDelegate
import com.dralevan.MobileBanking.R

class AccountTextDelegate(
    context: Context,
    private val clickListener: ValueCallback<AccountRow>
) : AdapterDelegate<DataValueInfo, AccountRow, AccountTextViewHolder>() {
    /**
     * One inflater for the delegate's lifetime, taken from the context given at construction.
     */
    private val inflater = LayoutInflater.from(context)

    override fun isForViewType(
            item: AccountRow,
            items: List<AccountRow>,
            position: Int
    ): Boolean {
        // Any other AccountRow subtype is left for the next registered delegate to claim.
        return item is DataValueInfo
    }

    override fun onCreateViewHolder(parent: ViewGroup): AccountTextViewHolder {
        // The layout is shared with other delegates, but the separate view type keeps these
        // holders from being handed other models.
        val itemView = inflater.inflate(R.layout.accountinfo_listitem, parent, false)
        return AccountTextViewHolder(itemView, clickListener)
    }

    override fun onBindViewHolder(
            item: DataValueInfo,
            holder: AccountTextViewHolder,
            payloads: List<Any>
    ) {
        holder.bind(item)
    }
}
