/*
 * Adapter delegate that claims OutboundInvoice entries and inflates the shared payment row layout.
 * On every bind it gives the holder the click callback from the constructor before
 * OutboundInvoiceHolder.bind fills the row, so a recycled holder never keeps a stale callback.
 */
package zelle.history2

import android.view.LayoutInflater
import android.view.ViewGroup
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate as AdapterDelegate
import com.dralevan.MobileBanking.R
import com.dralevan.MobileBanking.data.model.zelleactivity.OutboundInvoice
import com.dralevan.MobileBanking.data.model.zelleactivity.ZelleDisplayableItem

class OutboundInvoiceAdapter(
    itemClick: (ZelleDisplayableItem) -> Unit
) : AdapterDelegate<OutboundInvoice, ZelleDisplayableItem, OutboundInvoiceHolder>() {
    private val clickListener = itemClick

    override fun isForViewType(
        item: ZelleDisplayableItem,
        items: List<ZelleDisplayableItem>,
        position: Int
    ): Boolean {
        return item is OutboundInvoice
    }

    override fun onCreateViewHolder(parent: ViewGroup): OutboundInvoiceHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.listitem_zelle_activity_history_payment, parent, false)
        return OutboundInvoiceHolder(view)
    }

    override fun onBindViewHolder(
        item: OutboundInvoice,
        holder: OutboundInvoiceHolder,
        payloads: MutableList<Any?>
    ) {
        holder.clickListener = clickListener
        holder.bind(item)
    }
}
