/*
 * Claims the DataValueRecord rows and shows them with MaskedAccountViewHolder in the shared
 * two-column layout. No click callback is passed, because the holder handles its own taps to
 * switch the account number between masked and full. These rows never notify the list's listener.
 */
package accountlist

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.model.AccountRow
import app.model.DataValueRecord
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate as AdapterDelegate
import com.dralevan.MobileBanking.R

class MaskedAccountDelegate(
    context: Context
) : AdapterDelegate<DataValueRecord, AccountRow, MaskedAccountViewHolder>() {
    /**
     * One inflater for the delegate's lifetime.
     */
    private val inflater = LayoutInflater.from(context)

    override fun isForViewType(
            item: AccountRow,
            items: List<AccountRow>,
            position: Int
    ): Boolean {
        // Matching is by type alone.
        return item is DataValueRecord
    }

    override fun onCreateViewHolder(parent: ViewGroup): MaskedAccountViewHolder {
        val itemView = inflater.inflate(R.layout.accountinfo_listitem, parent, false)
        // The holder gets only the view, so its masking state lives in the holder.
        return MaskedAccountViewHolder(itemView)
    }

    override fun onBindViewHolder(
            item: DataValueRecord,
            holder: MaskedAccountViewHolder,
            payloads: List<Any>
    ) {
        holder.bind(item)
    }
}
