/*
 * Renders the DataValueItem rows with a separate layout, list_cdaccount_manage, unlike most other
 * delegates in this list. Rows it claims get a CdAccountViewHolder built on that layout, and the
 * holder receives the caller's click callback. isForViewType selects the rows, onCreateViewHolder
 * builds holders and onBindViewHolder fills them.
 */
package accountlist

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.banking.ui.ValueCallback
import app.model.AccountRow
import app.model.DataValueItem
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate as AdapterDelegate
import com.dralevan.MobileBanking.R

class CdAccountDelegate(
    context: Context,
    private val clickListener: ValueCallback<AccountRow>
) : AdapterDelegate<DataValueItem, AccountRow, CdAccountViewHolder>() {
    /**
     * Created once per delegate and shared by all holders it creates.
     */
    private val inflater = LayoutInflater.from(context)

    override fun isForViewType(
            item: AccountRow,
            items: List<AccountRow>,
            position: Int
    ): Boolean {
        // A pure type check, so every DataValueItem in the list lands here whatever its position.
        return item is DataValueItem
    }

    override fun onCreateViewHolder(parent: ViewGroup): CdAccountViewHolder {
        // The row is inflated without attaching; the RecyclerView adds it when laying out.
        val itemView = inflater.inflate(R.layout.list_cdaccount_manage, parent, false)
        return CdAccountViewHolder(itemView, clickListener)
    }

    override fun onBindViewHolder(
            item: DataValueItem,
            holder: CdAccountViewHolder,
            payloads: List<Any>
    ) {
        // Payloads are ignored, so a partial update rebinds the whole row.
        holder.bind(item)
    }
}
