/*
 * Shows a mixed list of headings, accounts and messages in a RecyclerView. getItemViewType reports
 * each item's type id, onCreateViewHolder picks the matching holder, and each holder casts its
 * item to the subtype it expects when bound. Account rows show the balance or a status, and are
 * enabled or disabled based on that status. Only enabled rows pass taps to OnAccountClickListener.
 * The holders get their strings from the context that onCreateViewHolder stores.
 */
package app.accounts.list

import accounts.listitems.AccountListItem
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dralevan.lib.bank.accounts.R
import com.dralevan.lib.bank.accounts.domain.model.Account
import databinding.AccountItemBinding
import databinding.AccountLayoutBinding
import databinding.MessageBinding
import androidx.core.content.ContextCompat

/**
 * accountListItems is read by getItemCount, getItemViewType, onBindViewHolder and onClick, so all
 * four index the same list.
 */
class AccountsAdapter(
    private var accountListItems: List<AccountListItem>,
    private val itemClickListener: OnAccountClickListener,
) : RecyclerView.Adapter<AccountsAdapter.AccountViewHolder>() {

    /**
     * This is null until the first holder is created, which is why every string lookup through it
     * uses a null-safe call.
     */
    private var context: Context? = null

    /**
     * The match ignores case. "active" returns true and "CLOSED" returns the enabled flag. Null or
     * any other status, such as "Pending", returns false, so that row is disabled.
     */
    private fun matchesEnabledStatus(status: String?, enabled: Boolean): Boolean = when {
        status == null -> false
        status.equals("Active", ignoreCase = true) -> true
        status.equals("Closed", ignoreCase = true) -> enabled
        else -> false
    }

    abstract class AccountViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        abstract fun bind(accountListItem: AccountListItem)
    }

    inner class HeadingViewHolder(private val binding: AccountLayoutBinding) : AccountViewHolder(binding.root) {
        override fun bind(accountListItem: AccountListItem) {
            // header is treated as a string resource id. If the item is not a HeadingItem, the
            // cast throws ClassCastException.
            binding.headingTv.text =
                context?.getString((accountListItem as AccountListItem.HeadingItem).header)
        }
    }

    inner class AccountItemViewHolder(private val binding: AccountItemBinding) : AccountViewHolder(binding.root), View.OnClickListener {

        override fun bind(accountListItem: AccountListItem) {
            val accountItem = accountListItem as AccountListItem.AccountItem
            val account = accountItem.account
            binding.accountNameTv.text = account.displayName

            // External accounts hide the colour bar, the balance label and the closed label. The
            // balance field is reused for status text instead. For example, a pending account with
            // nickname "Joint" shows "Joint " followed by the pending-verification string. Any
            // status other than pending or suspended leaves all of these views hidden.
            if (account.isExternalAccount) {
                binding.accountColor.visibility = GONE
                binding.accountBalanceLabelTv.visibility = GONE
                binding.accountBalanceValueTv.visibility = GONE
                binding.accountStatusClosed.visibility = GONE
                if (account.accountStatus?.equals("Pending", true) == true) {
                    binding.accountBalanceValueTv.visibility = VISIBLE
                    var statusMessage = if (account.accountNickname?.isNotEmpty() == true) account.accountNickname + " " else ""
                    statusMessage += context?.getString(R.string.status_pending_verification)
                    binding.accountBalanceValueTv.text = statusMessage
                } else if (account.accountStatus?.equals("Suspended", true) == true) {
                    binding.accountBalanceValueTv.visibility = VISIBLE
                    binding.accountBalanceValueTv.text = context?.getString(R.string.status_suspended)

                }
            } else {
                binding.accountColor.visibility = VISIBLE
                // The colour bar is tinted only when the account type returns a colour resource.
                val bgColor = account.accountType?.getColorResource()
                if (bgColor != null) {
                    context?.let { binding.accountColor.setBackgroundColor(ContextCompat.getColor(it, bgColor)) }
                }

                binding.accountBalanceLabelTv.visibility = VISIBLE
                binding.accountBalanceValueTv.visibility = VISIBLE
                // Only an accType of "cda", in any case, gets the current-balance label. Every
                // other type, including null, gets the available-balance label.
                val accountCDA: Boolean = account.accType?.equals("cda", true) == true
                binding.accountBalanceLabelTv.text =
                    if (accountCDA) context?.getString(R.string.accounts_list_current_balance_label)
                    else context?.getString(R.string.accounts_list_available_balance_label)

                // A closed account shows the zero-dollar string and the closed label instead of
                // displayBalance.
                if (account.accountStatus?.equals("Closed", true) == true) {
                    binding.accountBalanceValueTv.text = context?.getString(R.string.dollar_zero_string)
                    binding.accountStatusClosed.visibility = VISIBLE
                    binding.accountStatusClosed.text = context?.getString(R.string.account_status_closed)
                } else {
                    binding.accountBalanceValueTv.text = account.displayBalance
                    binding.accountStatusClosed.visibility = GONE
                }
            }

            // Closed accounts are only selectable when the item explicitly allows them.
            if (matchesEnabledStatus(account.accountStatus, accountItem.allowClosedAccountForSelection)) {
                // Each view's enabled state is set in both branches because holders are recycled
                // and may carry state from a different account.
                binding.accountContainer.isEnabled = true
                binding.accountNameTv.isEnabled = true
                binding.accountBalanceLabelTv.isEnabled = true
                binding.accountBalanceValueTv.isEnabled = true
                binding.accountStatusClosed.isEnabled = true
                // Clearing this stops a holder recycled from a disabled row from keeping the
                // spoken disabled suffix.
                binding.accountBalanceValueTv.contentDescription = null
                binding.accountContainer.setOnClickListener(this)
            } else {
                binding.accountContainer.isEnabled = false
                binding.accountNameTv.isEnabled = false
                binding.accountBalanceLabelTv.isEnabled = false
                binding.accountBalanceValueTv.isEnabled = false
                binding.accountStatusClosed.isEnabled = false
                binding.accountContainer.setOnClickListener(null)
                // The spoken balance is the text on screen followed by the disabled-status string.
                binding.accountBalanceValueTv.contentDescription = "${binding.accountBalanceValueTv.text} " + context?.getString(R.string.account_status_disabled)

            }
        }

        override fun onClick(v: View) {
            // adapterPosition is read when the click happens rather than captured in bind, so it
            // reflects the current list order. The cast holds because only ACCOUNT rows create
            // this holder. A tap while the list is being updated (NO_POSITION) is ignored.
            val position = adapterPosition
            if (position == RecyclerView.NO_POSITION) return
            itemClickListener.onAccountClick(position, (accountListItems[position] as AccountListItem.AccountItem).account)
        }
    }

    /**
     * This holder is not inner because it needs no context. It is also created for unknown type
     * ids, but bind still casts the item to ErrorItem.
     */
    class MessageViewHolder(private val binding: MessageBinding) : AccountViewHolder(binding.root) {
        override fun bind(accountListItem: AccountListItem) {
            binding.messageTv.text = (accountListItem as AccountListItem.ErrorItem).errorMessage
        }
    }


    override fun onBindViewHolder(holder: AccountViewHolder, position: Int) {
        // The holder was chosen from getItemViewType for this same position, which keeps the casts
        // inside bind consistent with the item.
        holder.bind(accountListItems[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AccountViewHolder {
        // This stores the context that the holders use for string and colour lookups during bind.
        context = parent.context
        val layoutInflater: LayoutInflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            AccountListItem.ItemType.HEADING.id -> {
                val binding = AccountLayoutBinding.inflate(layoutInflater, parent, false)
                HeadingViewHolder(binding)
            }

            AccountListItem.ItemType.ACCOUNT.id -> {
                val binding = AccountItemBinding.inflate(layoutInflater, parent, false)
                AccountItemViewHolder(binding)
            }

            else -> {
                // Any type id other than HEADING or ACCOUNT falls through to the message layout.
                val binding = MessageBinding.inflate(layoutInflater, parent, false)
                MessageViewHolder(binding)
            }
        }
    }

    override fun getItemCount(): Int = accountListItems.size

    /**
     * Each item reports its own type, so onCreateViewHolder can pick the holder class by id.
     */
    override fun getItemViewType(position: Int): Int = accountListItems[position].getType().id

    // Account click listener interface
    interface OnAccountClickListener {
        /**
         * position is the adapter position at the moment of the tap, and account is the Account
         * taken from that row's item.
         */
        fun onAccountClick(position: Int, account: Account)
    }

}
