package zelle.history2

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.recycler.AdapterDelegate
import com.dralevan.MobileBanking.R
import com.dralevan.MobileBanking.data.model.zelleactivity.Payment
import com.dralevan.MobileBanking.data.model.zelleactivity.ZelleDisplayableItem

/**
 * Renders payments in the shared payment row layout.
 */
class PaymentAdapter(
    itemClickListener: (ZelleDisplayableItem) -> Unit
) : AdapterDelegate<Payment, ZelleDisplayableItem, PaymentViewHolder>() {

    private val clickListener = itemClickListener

    override fun isForItem(
        item: ZelleDisplayableItem,
        items: List<ZelleDisplayableItem>,
        position: Int
    ): Boolean {
        return item is Payment
    }

    override fun createViewHolder(parent: ViewGroup): PaymentViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.listitem_zelle_activity_history_payment, parent, false)
        return PaymentViewHolder(view)
    }

    override fun bindViewHolder(
        item: Payment,
        holder: PaymentViewHolder,
        payloads: MutableList<Any?>
    ) {
        // Unlike the invoice delegates, binds before setting the click listener.
        holder.bind(item)
        holder.setClickListener(clickListener)
    }
}
