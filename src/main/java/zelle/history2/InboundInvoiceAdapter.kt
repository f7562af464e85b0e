/*
 * Adapter delegate that claims InboundInvoice entries and inflates the payment row layout shared
 * with the other record types. On each bind it gives the holder the click callback from the
 * constructor, and then InboundInvoiceHolder.bind fills the row.
 */
package zelle.history2

import android.view.LayoutInflater
import android.view.ViewGroup
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate as AdapterDelegate
import com.dralevan.MobileBanking.R
import com.dralevan.MobileBanking.data.model.zelleactivity.InboundInvoice
import com.dralevan.MobileBanking.data.model.zelleactivity.ZelleDisplayableItem

class InboundInvoiceAdapter(
    itemClick: (ZelleDisplayableItem) -> Unit
) : AdapterDelegate<InboundInvoice, ZelleDisplayableItem, InboundInvoiceHolder>() {

    private val clickListener = itemClick

    override fun isForViewType(
        item: ZelleDisplayableItem,
        items: List<ZelleDisplayableItem>,
        position: Int
    ): Boolean {
        return item is InboundInvoice
    }

    override fun onCreateViewHolder(parent: ViewGroup): InboundInvoiceHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.listitem_zelle_activity_history_payment, parent, false)
        return InboundInvoiceHolder(view)
    }

    override fun onBindViewHolder(
        item: InboundInvoice,
        holder: InboundInvoiceHolder,
        payloads: MutableList<Any?>
    ) {
        // The callback is assigned on every bind, so a recycled holder always carries this
        // delegate's callback.
        holder.clickListener = clickListener
        holder.bind(item)
    }
}
