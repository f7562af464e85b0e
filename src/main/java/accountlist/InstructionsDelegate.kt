/*
 * Claims the DataOnly rows, which carry a single text, and shows them in the accountinfo_taplist
 * layout rather than the two-column one. It builds an InstructionsViewHolder for each new view and
 * passes it the caller's click callback, so taps on these rows still reach the list's listener.
 * Binding ignores payloads and always redraws the whole row.
 */
package accountlist

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.banking.ui.ValueCallback
import app.model.AccountRow
import app.model.DataOnly
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate as AdapterDelegate
import com.dralevan.MobileBanking.R

class InstructionsDelegate(
    context: Context,
    private val clickListener: ValueCallback<AccountRow>
) : AdapterDelegate<DataOnly, AccountRow, InstructionsViewHolder>() {
    /**
     * One inflater reused for every instructions row.
     */
    private val inflater = LayoutInflater.from(context)

    override fun isForViewType(
            item: AccountRow,
            items: List<AccountRow>,
            position: Int
    ): Boolean {
        // A DataOnly row matches here whatever its position.
        return item is DataOnly
    }

    override fun onCreateViewHolder(parent: ViewGroup): InstructionsViewHolder {
        // A different layout from the two-column rows, so the holder looks up a different text
        // view id.
        val itemView = inflater.inflate(R.layout.accountinfo_taplist, parent, false)
        return InstructionsViewHolder(itemView, clickListener)
    }

    override fun onBindViewHolder(
            item: DataOnly,
            holder: InstructionsViewHolder,
            payloads: List<Any>
    ) {
        holder.bind(item)
    }
}
