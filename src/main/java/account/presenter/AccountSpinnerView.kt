/*
 * Wraps a spinner listing AccountsManager's standard accounts and preselects selectedAccount. It
 * reports a change to the listener only when the chosen account's identifier differs, ignoring
 * case, from the current one. A custom accessibility delegate mutes selection announcements.
 * detachSpinner releases the adapter, listener and delegate; refreshAdapter redraws rows after the
 * shared list changes.
 */
package account.presenter

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.widget.AdapterView
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatSpinner
import com.dralevan.MobileBanking.R
import com.dralevan.MobileBanking.managers.AccountsManager
import com.dralevan.lib.bank.accounts.domain.model.Account

class AccountSpinnerView(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        listener: OnAccountSelectedListener? = null,
        private var selectedAccount: Account
) : FrameLayout(context, attrs, defStyleAttr) {

    private val spinner: AppCompatSpinner
    private val adapter: AccountSpinnerAdapter

    init {
        View.inflate(context, R.layout.spinner_action_bar_layout, this)
        spinner = findViewById(R.id.account_summary_spinner)
        spinner.accessibilityDelegate = SpinnerAccessibilityDelegate()

        val accounts = AccountsManager.getInstance().standardAccounts
        adapter = AccountSpinnerAdapter(context, accounts)
        spinner.adapter = adapter
        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>,
                view: View?,
                position: Int,
                id: Long
            ) {
                // Selection events are ignored when the adapter has no items.
                if (parent.adapter.count > 0) {
                    val account = parent.adapter.getItem(position) as Account
                    adapter.selectedPosition = position

                    // When the preselected account is dispatched, its identifier matches, so the
                    // listener fires only for a different account. For example, "abc" and "ABC"
                    // count as the same account.
                    if (!account.accountIdentifier.equals(
                            selectedAccount.accountIdentifier, ignoreCase = true
                        )
                    ) {
                        selectedAccount = account
                        listener?.onAccountSelected(account)
                    }
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>) {}
        }

        // Set the default account selection
        for (i in 0 until accounts.size) {
            if (accounts[i] == selectedAccount) {
                spinner.setSelection(i)
                break
            }
        }

        // If there's only one account, disable the spinner
        if (accounts.size <= 1) {
            spinner.isEnabled = false
            spinner.background = null
        }
    }

    /**
     * Clears the references set in init so the spinner no longer holds the adapter, listener or
     * delegate.
     */
    fun detachSpinner() {
        spinner.accessibilityDelegate = null
        spinner.adapter = null
        spinner.onItemSelectedListener = null
    }

    fun refreshAdapter() {
        adapter.notifyDataSetChanged()
    }

    interface OnAccountSelectedListener {
        fun onAccountSelected(account: Account)
    }

    companion object AccountSpinnerCompanion {}

    /**
     * Installed in init and removed by detachSpinner.
     */
    private class SpinnerAccessibilityDelegate : View.AccessibilityDelegate() {
        override fun sendAccessibilityEvent(host: View, eventType: Int) {
            // Selection events from the spinner are not sent; all other events pass through.
            if (eventType != AccessibilityEvent.TYPE_VIEW_SELECTED) {
                super.sendAccessibilityEvent(host, eventType)
            }
        }
    }
}
