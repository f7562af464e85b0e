/*
 * Binds ReportStolenItem entries to the report-lost layout for the delegating adapter. Each bind
 * first gives the holder the delegate's item callback. It then fills reportLostText with the title
 * and attaches a tap handler that sends the bound item back through that callback.
 */
package app.ui.transactions

import android.view.LayoutInflater
import android.view.ViewGroup
import app.debitcard.binding.DebitCardLayoutReportLostOrStolenBinding
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate as AdapterDelegate
import app.ui.recycler.ClickableViewHolder
import app.ui.recycler.ListItem2
import app.card.items.CardDetailsItem.ReportStolenItem

class ClickableRowItemDelegate(    private val itemClickListener: (ListItem2) -> Unit
) : AdapterDelegate<ReportStolenItem, ListItem2, ClickableRowItemDelegate.ClickableRowViewHolder>() {

    override fun isForViewType(item: ListItem2, items: List<ListItem2>, position: Int) = item is ReportStolenItem

    override fun onBindViewHolder(item: ReportStolenItem, holder: ClickableRowViewHolder, payloads: MutableList<Any>) = holder.apply {
        // The qualified this names the delegate's constructor callback. It is reassigned on every
        // bind, so each holder this delegate binds carries it.
        clickListener = this@ClickableRowItemDelegate.itemClickListener
    }.bind(item)

    override fun onCreateViewHolder(parent: ViewGroup) = ClickableRowViewHolder(
        DebitCardLayoutReportLostOrStolenBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    class ClickableRowViewHolder(
        private val viewBinding: DebitCardLayoutReportLostOrStolenBinding
    ) : ClickableViewHolder<ReportStolenItem>(viewBinding.root) {

        fun bind(model: ReportStolenItem) = with(viewBinding){
            reportLostText.text = model.title
            // Re-registering on each bind replaces the previous listener, so a tap reports the
            // item now bound and not one from an earlier position.
            reportLostText.setOnClickListener { clickListener?.invoke(model) }
        }

    }
}
