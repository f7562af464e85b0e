/*
 * Shows a list of Account2 items as single-choice radio rows and reports the chosen account
 * through ResultListener. The owner sets accounts, which redraws the whole list, and sets the
 * selection flags. bind then works out each row's checked state from selectedPosition, the
 * profile-update and auto-select flags, and selectedAccountId. Tapping a row forwards the touch to
 * its radio button, whose click handler moves selectedPosition, reports the account and redraws
 * the old and new rows. pendingAutoSelect is shared by all rows, so once a bind clears it, neither
 * the profile-update branch nor the preselect branch runs again.
 */
package app.transfers

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.payments.model.Account2
import com.dralevan.zelle.R
import app.zelle.databinding.ListitemSelectAccountBinding
import app.util3.AccountMasker
import app.util3.CurrencyFormatter

class AccountAdapter(private val clickListener: ResultListener) : RecyclerView.Adapter<AccountAdapter.AccountViewHolder>() {
    var profileAccountUpdate: Boolean = false
    /**
     * -1 means no row is selected; bind checks a row only when its position equals this value.
     */
    var selectedPosition = -1
    /**
     * When false, and pendingAutoSelect is still set, bind checks the row whose id equals
     * selectedAccountId.
     */
    var allowAutoSelect = true
    var selectedAccountId: String? = ""
    var pendingAutoSelect: Boolean = true

    /**
     * Every assignment redraws all rows; selectedPosition is not reset, so it keeps indexing into
     * the new list.
     */
    @set:SuppressLint("NotifyDataSetChanged")
    var accounts: List<Account2> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }
        get() {
            return field
        }

    override fun onBindViewHolder(holder: AccountViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AccountViewHolder {
        val binding = ListitemSelectAccountBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return AccountViewHolder(binding)
    }

    override fun getItemCount(): Int {
        // The item count follows accounts, so an empty list shows no rows.
        return accounts!!.size
    }

    fun getAccount(position: Int): Account2 {
        return accounts[position]
    }

    inner class AccountViewHolder(private val binding: ListitemSelectAccountBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Returns null when the account has no balance; accounts with isHeloc set wrap the same
         * formatted amount in a separate string resource.
         */
        private fun formatBalance(account: Account2): String? {
            val balance = account.balance ?: return null
            val formattedBalance = CurrencyFormatter.formatBigDecimal(balance)
            return if (account.isHeloc) {
                binding.root.context.getString(R.string.enrollment_heloc_available_balance, formattedBalance)
            } else {
                binding.root.context.getString(R.string.enrollment_available_balance, formattedBalance)
            }
        }

        @SuppressLint("ClickableViewAccessibility")
        fun bind(position: Int): Unit? {
            val account = getAccount(position)
            // Rows are recycled, so the checked state is set from selectedPosition on every bind,
            // before the branches below may override it.
            binding.radioButtonAccount.isChecked = position == selectedPosition
            // Touches anywhere on the row are passed to the radio button, so tapping the row fires
            // the click listener below.
            binding.root.setOnTouchListener { v, event -> binding.radioButtonAccount.dispatchTouchEvent(event) }
            // Example: with row 2 selected, tapping row 4 sets selectedPosition to 4, reports row
            // 4's account, then redraws rows 2 and 4 so only row 4 shows checked.
            binding.radioButtonAccount.setOnClickListener {
                val copyOfLastCheckedPosition = selectedPosition
                selectedPosition = position
                clickListener.onResult(account)
                notifyItemChanged(copyOfLastCheckedPosition)
                notifyItemChanged(selectedPosition)
            }
            if (profileAccountUpdate && pendingAutoSelect) {
                // On a profile update, the first bind leaves the item unchecked
                binding.radioButtonAccount.isChecked = false
                pendingAutoSelect = false
            } else if (accounts!!.size == 1) {
                binding.radioButtonAccount.isChecked = true
                clickListener.onResult(account)
            } else if (!allowAutoSelect && account.id == selectedAccountId && pendingAutoSelect) {
                binding.radioButtonAccount.isChecked = true
                selectedPosition = position
                pendingAutoSelect = false
            }
            binding.accountName.text = account.nickName
            binding.accountNumber.text = AccountMasker.maskAccountNumber(account.accountNumber)
            // When the account has no balance, the balance text is left as it is and bind returns
            // null.
            return formatBalance(account)?.let {
                binding?.accountBalance?.text = it
            }
        }
    }
}
