/*
 * Renders a ManageCardItem as a list row with a card link and, when the card can be locked, a lock
 * switch, and passes taps to a ManageCardRowListener. The delegate claims ManageCardItem entries,
 * inflates the row binding, and hands each item plus the listener to the holder's bind. bind sets
 * the visibility, sets the switch state and wires both click handlers. A lock tap sends the
 * switch's checked state as it is at click time, not the model's stored flag.
 */
package app.cardsettings.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.cardsettings.model.ManageCardItem
import app.debitcard.binding.ManageCardItemBinding
import app.debitcard.model.CardStatus
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate as DelegateKAdapter
import app.ui.recycler.ListItem2

class ManageCardRowDelegate(private val manageCardRowListener: ManageCardRowList.ManageCardRowListener) :
    DelegateKAdapter<ManageCardItem, ListItem2, ManageCardRowDelegate.ManageCardRowViewHolder>() {

    /**
     * Only ManageCardItem entries are claimed; other ListItem2 kinds are left to the other
     * delegates in the same manager.
     */
    override fun isForViewType(item: ListItem2, items: List<ListItem2>, position: Int) =
        item is ManageCardItem

    /**
     * Payloads are ignored, so a partial rebind still runs the full bind.
     */
    override fun onBindViewHolder(item: ManageCardItem, holder: ManageCardRowViewHolder, payloads: List<Any>) {
        holder.bind(item, manageCardRowListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup): ManageCardRowViewHolder {
        // attachToParent is false because RecyclerView attaches the row view itself.
        val binding = ManageCardItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ManageCardRowViewHolder(binding)
    }

    class ManageCardRowViewHolder(private val binding: ManageCardItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * For example, a lock-supported card whose status equals the inactive value gets no
         * switch.
         */
        private fun isLockable(model: ManageCardItem): Boolean =
            model.isLockSupported && model.status != CardStatus.INACTIVE.value


        /**
         * Holders are reused, so this sets the switch and divider visibility on every bind.
         */
        fun bind(model: ManageCardItem, manageCardRowListener: ManageCardRowList.ManageCardRowListener) {
            if (isLockable(model)) {
                binding.lockCardSwitch.visibility = View.VISIBLE
                binding.listDivider.visibility = View.VISIBLE
                // This uses a click listener, not a checked-change listener, so setting isChecked
                // here sends nothing to the listener.
                binding.lockCardSwitch.isChecked = model.isLocked
            } else {
                binding.lockCardSwitch.visibility = View.GONE
                binding.listDivider.visibility = View.GONE
            }
            // Listeners are replaced on every bind so they capture the model now shown, not one
            // from a recycled row.
            binding.manageCardLink.setOnClickListener { dispatchCardClick(manageCardRowListener, model, it) }
            binding.lockCardSwitch.setOnClickListener { dispatchLockSwitch(manageCardRowListener, model, binding, it) }
        }

        private fun dispatchCardClick(listener: ManageCardRowList.ManageCardRowListener, model: ManageCardItem, view: View) {
                listener.onCardClicked(model.cardCustId)
        }

        private fun dispatchLockSwitch(listener: ManageCardRowList.ManageCardRowListener, model: ManageCardItem, binding: ManageCardItemBinding, view: View) {
               // Sends the switch's current checked state at click time together with the model.
               listener.onLockSwitchChanged(model, binding.lockCardSwitch.isChecked)
        }

    }

}
