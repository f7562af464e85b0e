/*
 * Renders one account row of a transfer account picker for AccountsItem entries. Binding first
 * hides the optional texts, then fills the row through a branch chosen by the external and
 * disabled flags, and then runs a separate disabled pass that dims and disables the controls.
 * Every row then gets its account number, enabled state and click handler. Taps reach the shared
 * listener as a from-account or to-account choice, depending on isFromAccount.
 */
package transfer.accounts.adapters

import accounts.list.AccountsListItem.AccountsItem
import accounts.status.isActiveAccount
import accounts.status.isPendingAccount
import accounts.status.isSuspendedAccount
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate as AdapterDelegate
import accounts.list.AccountsListItem
import com.dralevan.R
import androidx.core.content.ContextCompat as ContextColors
import transfer.accounts.TransferAccountsListener as AccountSelectionListener
import ui.binding.TransferDisplayAccountItemBinding

class AccountItemDelegate(
    val listener: AccountSelectionListener?
) : AdapterDelegate<AccountsItem, AccountsListItem, AccountItemDelegate.AccountViewHolder>() {

    override fun isForViewType(item: AccountsListItem, items: List<AccountsListItem>, position: Int): Boolean {
        return item is AccountsItem
    }

    override fun onCreateViewHolder(parent: ViewGroup): AccountViewHolder {
        val binding = TransferDisplayAccountItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return AccountViewHolder(binding)
    }

    override fun onBindViewHolder(
        item: AccountsItem,
        holder: AccountViewHolder,
        payloads: List<Any>
    ) {
        holder.bind(item)
    }

    inner class AccountViewHolder(private val binding: TransferDisplayAccountItemBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Resolves the account type's color resource against the row's context and paints the
         * strip with it.
         */
        private fun applyAccountColor(item: AccountsItem, binding: TransferDisplayAccountItemBinding) {
            val colorResource = item.account.accountType.getColorResource()
            binding.accountColorView.setBackgroundColor(
                ContextColors.getColor(binding.root.context, colorResource)
            )
        }

        /**
         * Toggles only the three text views, so their enabled-state styling follows the row; bind
         * handles the root separately.
         */
        private fun setControlsEnabled(binding: TransferDisplayAccountItemBinding,
                                       enabled: Boolean) {
            binding.accountTypeLabelText.isEnabled = enabled
            binding.accountNumberText.isEnabled = enabled
            binding.availableBalanceText.isEnabled = enabled
        }

        /**
         * An enabled external account takes the first branch, and a disabled external account that
         * is not active takes the second. An enabled internal account takes the third. Any other
         * disabled account takes no branch and is filled only by the later disabled block.
         */
        fun bind(model: AccountsItem) {
            // External accounts have no color strip, so it is removed from the layout instead of
            // being left invisible.
            binding.accountColorView.visibility = when {
                model.isExternal -> View.GONE
                else -> View.VISIBLE
            }

            // unless set by one of the cases below, these are not shown to the user
            binding.availableBalanceText.visibility = View.GONE
            // Only the disabled internal case sets a content description, so it is cleared here;
            // otherwise a recycled holder would read out a previous row's disabled status.
            binding.availableBalanceText.contentDescription = null
            binding.transactionsRemainingText.visibility = View.GONE

            // check the external account filtering
            if (model.isExternal && !model.isDisabled) {
                // external account type label
                if (model.account.accountLabel != null) {
                    // Cleared when the label is null, so a recycled holder does not keep the
                    // previous row's label text.
                    binding.accountTypeLabelText.text = model.account.accountLabel
                } else {
                    binding.accountTypeLabelText.text = null
                }

                // show nick name row if it's not empty
                if (!model.account.accountNickname.isNullOrEmpty()) {
                    binding.availableBalanceText.visibility = View.VISIBLE
                    binding.availableBalanceText.text = model.account.accountNickname
                }
            } else if (model.isExternal && !model.account.isActiveAccount) {
                // show nick name if it's not null or empty
                // also check the status reason and make sure its SUSPENDED
                // otherwise status reason is empty then show it's pending status
                binding.availableBalanceText.visibility = View.VISIBLE
                // Cases are checked in order. A pending account with a nickname gives the nickname
                // followed by the pending verification string, and any other non-empty nickname
                // gives the nickname followed by optionsTradingLevel. With no nickname, a
                // suspended account with a non-null statusReason gives the suspended string.
                // Anything else falls back to the pending verification string.
                binding.availableBalanceText.text = when {
                    model.account.isPendingAccount &&
                            !model.account.accountNickname.isNullOrEmpty() ->
                        "${model.account.accountNickname} ${binding.root.context
                            .getString(R.string.status_pending_verification)}"
                    !model.account.accountNickname.isNullOrEmpty() ->
                        "${model.account.accountNickname} ${model.account.optionsTradingLevel}"
                    model.account.statusReason != null && model.account.isSuspendedAccount ->
                        binding.root.context.getString(R.string.status_suspended)
                    else -> binding.root.context.getString(R.string.status_pending_verification)
                }
            } else if (!model.isExternal && !model.isDisabled) {
                // enabled internal account
                applyAccountColor(model, binding)
                // account name
                binding.accountTypeLabelText.text = model.account.accountNickname
                // show available balance and/or transactions remaining
                binding.availableBalanceText.visibility = View.VISIBLE
                // The available balance text is passed as the format argument of the label string.
                binding.availableBalanceText.text =
                        binding.root.context.getString(
                            com.dralevan.MobileBanking.R.string.transfer_available_balance_label,
                            model.account.availableBalanceText
                        )

                // The remaining-transactions line appears only for a limited-withdrawal account
                // shown as a source; otherwise it stays hidden, as reset above.
                when {
                    (model.account.isLimitedWithdrawal && model.isFromAccount) -> {
                        binding.transactionsRemainingText.visibility = View.VISIBLE
                        binding.transactionsRemainingText.text =
                            binding.root.context.getString(
                                com.dralevan.MobileBanking.R.string.transfer_transaction_limits,
                                model.account.limitedTransactionsRemaining
                            )
                    }
                    else -> binding.transactionsRemainingText.visibility = View.GONE
                }
            }

            // check if disabled
            if (model.isDisabled) {
                // Disabled internal rows are built here because the third branch above excludes
                // them, and their strip is drawn at half opacity to look dimmed.
                if (!model.isExternal) {
                    // account name
                    binding.accountTypeLabelText.text = model.account.accountNickname
                    applyAccountColor(model, binding)
                    binding.accountColorView.alpha = 0.5f

                    // available balance
                    binding.availableBalanceText.visibility = View.VISIBLE
                    binding.availableBalanceText.text =
                            binding.root.context.getString(
                                com.dralevan.MobileBanking.R.string.transfer_available_balance_label,
                                model.account.availableBalanceText
                            )
                    // Appends the disabled status string to the visible balance text, so screen
                    // readers announce that the account is disabled.
                    binding.availableBalanceText.contentDescription =
                            "${binding.availableBalanceText.text} ${binding.root.context.getString(
                                com.dralevan.wealth.R.string.account_status_disabled)}"
                } else {
                    // external account type label
                    if (model.account.accountLabel != null) {
                        binding.accountTypeLabelText.text = model.account.accountLabel
                    } else {
                        binding.accountTypeLabelText.text = null
                    }
                }

                setControlsEnabled(binding, false)
            } else {
                // Restores full opacity, since a disabled row may have dimmed this recycled holder
                // earlier.
                setControlsEnabled(binding, true)
                binding.accountColorView.alpha = 1f
            }

            // account number is common to all
            binding.accountNumberText.text = model.account.maskedAccountNumber

            // A disabled view does not perform clicks from touch, so the listener set below fires
            // only for enabled rows.
            binding.root.isEnabled = !model.isDisabled

            // The lambda captures this bind's model and each bind replaces it, so a recycled row
            // reports its current account; with a null listener taps are ignored.
            binding.root.setOnClickListener {
                if (model.isFromAccount) {
                    listener?.onFromAccountSelected(model.account)
                } else {
                    listener?.onToAccountSelected(model.account)
                }
            }
        }
    }
}
