/*
 * Shows a DataValueItem as label and value in the list_cdaccount_manage row and reports taps on
 * the whole row to the list's callback. Text colors come from the layout, as bind sets none. The
 * click listener is replaced on each bind.
 */
package accountlist

import android.view.View
import android.widget.TextView
import app.banking.ui.ValueCallback
import app.model.AccountRow
import app.model.DataValueItem
import com.dralevan.MobileBanking.R

class CdAccountViewHolder(
    view: View,
    private val clickListener: ValueCallback<AccountRow>
) : BaseViewHolder<DataValueItem>(view) {

    private val leftText: TextView
            = view.findViewById(R.id.cdaccountdetails_manage_lefttext)
    /**
     * This id has a double underscore, unlike the left-text id, and must match the layout exactly.
     */
    private val rightText: TextView
            = view.findViewById(R.id.cdaccountdetails__manage_righttext)

    private fun onRowClick(
        holder: CdAccountViewHolder,
        model: DataValueItem,
        view: View
    ) {
        // The current adapter position and the bound model go to the callback; holder is always
        // this instance.
        clickListener.onValue(holder.adapterPosition, model)
    }

    override fun bind(model: DataValueItem) {
        leftText.text = model.data
        rightText.text = model.value
        // The listener captures this bind's model, so a recycled view reports only what it
        // currently shows.
        itemView.setOnClickListener { onRowClick(this, model, it) }
    }
}
