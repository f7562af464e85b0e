/*
 * An adapter delegate that claims SplitInvoice entries in a ZelleDisplayableItem list and shows
 * them in rows built from the payment layout. It hands each holder the shared click callback
 * before binding it.
 */
package zelle.history2

import android.view.LayoutInflater
import android.view.ViewGroup
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate as AdapterDelegate
import com.dralevan.MobileBanking.R
import com.dralevan.MobileBanking.data.model.zelleactivity.SplitInvoice
import com.dralevan.MobileBanking.data.model.zelleactivity.ZelleDisplayableItem

/**
 * Split invoice item delegate for the history list
 */
class SplitInvoiceDelegate (private val itemClick: (ZelleDisplayableItem) -> Unit)
  : AdapterDelegate<SplitInvoice, ZelleDisplayableItem, SplitInvoiceViewHolder> ()
{
  override fun isForViewType (item:ZelleDisplayableItem, items:List<ZelleDisplayableItem>, i:Int) : Boolean
    {
    // Only the item's type decides the match; the list and the position are ignored.
    return item is SplitInvoice
    }

  override fun onCreateViewHolder (parent: ViewGroup): SplitInvoiceViewHolder
    {
    // It reuses the payment row layout, so SplitInvoiceViewHolder finds the same view ids;
    // attachToRoot is false because RecyclerView attaches the view itself.
    val itemView = LayoutInflater.from(parent.context).inflate(R.layout.listitem_zelle_activity_history_payment, parent, false)
    return SplitInvoiceViewHolder(itemView)
    }

  override fun onBindViewHolder (item:SplitInvoice, holder:SplitInvoiceViewHolder, payloads:MutableList<Any>)
    {
    // The listener is set again on every bind, so a recycled holder always forwards taps to this
    // delegate's callback.
    holder.clickListener = this.itemClick
    holder.bind (item)
    }
}
