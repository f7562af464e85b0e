/*
 * Binds the row holding the call and submit buttons for ButtonsItem entries. Each button first
 * records a page action through the AnalyticsTracker singleton and then calls the matching method
 * on the shared click listener. The tracking event is therefore logged before the screen reacts.
 */
package app.debitcard.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.debitcard.binding.OrderCardButtonsItemBinding
import app.tracking2.AnalyticsTracker
import items.ListItem2.ButtonsItem
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate as AdapterDelegate
import app.ui.recycler.ListItem2

class OrderButtonsDelegate(val clickListener: DebitCardAdapter.ClickListener) :
    AdapterDelegate<ButtonsItem, ListItem2, OrderButtonsDelegate.OrderButtonsViewHolder>() {

    override fun isForViewType(item: ListItem2, items: MutableList<ListItem2>, position: Int): Boolean {
        return item is ButtonsItem
    }

    override fun onBindViewHolder(switchItem: ButtonsItem, holder: OrderButtonsViewHolder, payloads: MutableList<Any>) {
        holder.bind(switchItem)
    }

    override fun onCreateViewHolder(parent: ViewGroup): OrderButtonsViewHolder {
        val binding = OrderCardButtonsItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return OrderButtonsViewHolder(binding)
    }

    inner class OrderButtonsViewHolder(private val binding: OrderCardButtonsItemBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(model: ButtonsItem) {
            // Only the submit button depends on the item; the call button's enabled state is never
            // changed here.
            binding.submitOrderButton.isEnabled = model.isEnabled
            binding.callUsButton.setOnClickListener {
                // Uses the same page and section names as the submit handler; only the final
                // action label tells the two taps apart.
                AnalyticsTracker.getInstance().trackActionOnPage("Order Debit Card", "Order Debit Card", null, "Call Us")
                clickListener.onCallUsClick()
            }
            binding.submitOrderButton.setOnClickListener {
                AnalyticsTracker.getInstance().trackActionOnPage("Order Debit Card", "Order Debit Card", null, "Submit Order")
                clickListener.onSubmitOrderClick()
            }
        }
    }
}
