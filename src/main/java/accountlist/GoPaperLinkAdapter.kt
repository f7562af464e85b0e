/*
 * Adapter delegate that takes the DataValueHolder rows of an AccountRow list and inflates the
 * go-paperless link layout for them. It hands every holder it creates the one click callback
 * passed in at construction, so taps on any such row reach the same receiver.
 */
package accountlist

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.banking.ui.ValueCallback
import app.model.AccountRow
import app.model.DataValueHolder
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate as AdapterDelegate
import com.dralevan.MobileBanking.R

internal class GoPaperLinkAdapter (context: Context, itemClickListener: ValueCallback<AccountRow>) :
        AdapterDelegate<DataValueHolder, AccountRow, GoPaperLinkViewHolder>() {

    private val inflater = LayoutInflater.from(context)

    private val clickListener = itemClickListener

    /**
     * Any DataValueHolder is accepted here, with no check on its label or value.
     */
    override fun isForViewType(model: AccountRow, wholeList: List<AccountRow>, index: Int): Boolean
            = model is DataValueHolder

    override fun onBindViewHolder(model: DataValueHolder, holder: GoPaperLinkViewHolder, payloads: List<Any>) {
        holder.bind(model)
    }

    override fun onCreateViewHolder(parent: ViewGroup): GoPaperLinkViewHolder {
        val view = inflater.inflate(R.layout.accountinfo_gopaper_link, parent, false)
        // The callback is given at creation, not at bind, so a reused holder keeps reporting to
        // the same receiver.
        return GoPaperLinkViewHolder(view, clickListener)
    }

}
