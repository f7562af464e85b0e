/*
 * Adapter delegate that claims Payment entries and inflates the shared payment row into a
 * PaymentViewHolder. On each bind it fills the holder and then hands it the click callback given
 * to the constructor.
 */
package zelle.history2

import android.view.LayoutInflater
import android.view.ViewGroup
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate as AdapterDelegate
import com.dralevan.MobileBanking.R
import com.dralevan.MobileBanking.data.model.zelleactivity.Payment
import com.dralevan.MobileBanking.data.model.zelleactivity.ZelleDisplayableItem

class PaymentAdapter(
    itemClickListener: (ZelleDisplayableItem) -> Unit
) : AdapterDelegate<Payment, ZelleDisplayableItem, PaymentViewHolder>() {

    private val clickListener = itemClickListener

    override fun isForViewType(
        item: ZelleDisplayableItem,
        items: List<ZelleDisplayableItem>,
        position: Int
    ): Boolean {
        return item is Payment
    }

    override fun onCreateViewHolder(parent: ViewGroup): PaymentViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.listitem_zelle_activity_history_payment, parent, false)
        return PaymentViewHolder(view)
    }

    override fun onBindViewHolder(
        item: Payment,
        holder: PaymentViewHolder,
        payloads: MutableList<Any?>
    ) {
        // Here bind runs before clickListener is assigned, which is the reverse order of the
        // invoice delegates.
        holder.bind(item)
        holder.clickListener = clickListener
    }
}
