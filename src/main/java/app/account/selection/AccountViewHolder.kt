/*
 * Binds one account row: it shows the name/number and balance, and a selection mark whose
 * visibility follows the item's selected flag. Clicking the row flips that flag on the shared item
 * object, updates the mark and notifies the listener. Accessibility reports the row as checkable
 * with the same flag.
 */
package app.account.selection

import android.view.View
import android.view.accessibility.AccessibilityEvent
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.recyclerview.widget.RecyclerView
import app.account.model.PelmeVoItem
import app.account.selection.listener.AccountSelectionListener
import ui.binding.PelmeVoItemBinding

class AccountViewHolder(val viewBinding: PelmeVoItemBinding) : RecyclerView.ViewHolder(viewBinding.root) {
    /**
     * Runs on every rebind, so the click listener and the accessibility delegate are replaced to
     * capture the current account rather than a recycled one.
     */
    fun bind(account: PelmeVoItem, listener: AccountSelectionListener) {
        viewBinding.accountNameNumber.text = account.accountNameNumber
        viewBinding.accountLabel.text = account.formattedBalance
        viewBinding.accountSelection.visibility = if (account.selected) View.VISIBLE else View.GONE
        viewBinding.root.setOnClickListener {
            if (account.selected) {
                // Deselecting hides the mark with INVISIBLE, which keeps its space, while binding
                // an unselected item uses GONE, which removes it from layout.
                viewBinding.accountSelection.visibility = View.INVISIBLE
                account.selected = false
            } else {
                viewBinding.accountSelection.visibility = View.VISIBLE
                account.selected = true
            }
            // Called after the flag changes, so a listener calling getSelectedAccounts already
            // sees the new state.
            listener.onSelectionChanged()
        }
        // Announce the row as a checkable item reflecting the selection state
        ViewCompat.setAccessibilityDelegate(itemView, object : AccessibilityDelegateCompat() {
            override fun onInitializeAccessibilityEvent(host: View, event: AccessibilityEvent) {
                super.onInitializeAccessibilityEvent(host, event)
                // Read when the event is built, so it reflects the latest click rather than the
                // state at bind time.
                event.isChecked = account.selected
            }

            override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                info.setCheckable(true)
                info.setChecked(account.selected)
            }
        })
    }
}
