/*
 * Shows the lock-card switch row and reports user toggles as a Boolean. The delegate accepts
 * LockCardItem and passes its callback into bind each time instead of storing it on the holder.
 * The holder restores the switch from isCardLocked. On each tap it forwards the new checked state
 * and writes it back into the model.
 */
package app.ui.transactions

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.debitcard.binding.DebitCardLayoutLockCardBinding
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate as AdapterDelegate
import app.ui.recycler.ListItem2
import app.card.items.CardDetailsItem.LockCardItem

class SwitchItemDelegate(
    private val itemClickListener: (Boolean) -> Unit
) : AdapterDelegate<LockCardItem, ListItem2, SwitchItemDelegate.SwitchViewHolder>() {

    override fun isForViewType(item: ListItem2, items: List<ListItem2>, position: Int): Boolean {
        return item is LockCardItem
    }

    override fun onBindViewHolder(item: LockCardItem, holder: SwitchViewHolder, payloads: MutableList<Any>) {
        holder.bind(item, itemClickListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup): SwitchViewHolder {
        return SwitchViewHolder(
                DebitCardLayoutLockCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    class SwitchViewHolder(
        private val viewBinding: DebitCardLayoutLockCardBinding
    ) : RecyclerView.ViewHolder(viewBinding.root) {

        fun bind(model: LockCardItem, itemClickListener: (Boolean) -> Unit) = with(viewBinding){
            lockCardText.text = model.itemName
            // This is set before the click listener is attached. Changing isChecked in code fires
            // no OnClickListener, so restoring the state never calls the callback.
            switchView.isChecked = model.isCardLocked
            // The switch has already toggled when onClick runs, so tapping an unlocked switch
            // sends true. The callback runs before the model is updated.
            switchView.setOnClickListener {
                itemClickListener(switchView.isChecked)
                // Keep the model in step with the switch so a rebind shows the same state
                model.isCardLocked = switchView.isChecked
            }
        }
    }


}
