/*
 * Renders one account row. bind works out the title, an optional bank subtitle, balance, status
 * text, savings estimate and accessibility description from an Account and the caller's flags. It
 * then decides whether the row is disabled. The disabled state is worked out before colors are
 * chosen, and it replaces every text color with the disabled color, including the red used for
 * negative balances. Each optional view's visibility is set on every bind, so recycled holders do
 * not show leftovers from their previous account.
 */
package ui.accounts

import account5.Account
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.banking.ui.ValueCallback
import app.binding3.AccountListItemBinding
import app.navigation.BoosterHelper
import app.util4.inflater
import com.dralevan.velrerio.R
import com.dralevan.velrerio.network.AccountStatus
import app.util3.AccountMasker

class AccountViewHolder(private val binding: AccountListItemBinding) : RecyclerView.ViewHolder(binding.root) {

    companion object Factory {
        fun create(parent: ViewGroup) =
                AccountViewHolder(AccountListItemBinding.inflate(parent.inflater, parent, false))
    }

    /**
     * Colors are kept as resource ids and resolved with getColor only at the end of bind, after
     * the final choice is made.
     */
    private val resources = binding.root.resources
    @ColorRes private val disabledColor = R.color.text_disabled
    @ColorRes private val redColor = R.color.text_red
    @ColorRes private val primaryColor = R.color.text_primary
    @ColorRes private val secondaryColor = R.color.text_secondary

    fun bind(
        account: Account,
        clickListener: ValueCallback<Account>,
        showLabels: Boolean,
        showSavings: Boolean,
        showAccountNumber: Boolean,
        disableStatusRows: Boolean,
        showRetry: Boolean
    ) {
        binding.apply {
            var secondaryText: CharSequence = ""
            // External accounts build their own title. Example: nickname "Travel" with bank "First
            // Bank" gives title "Travel" plus the number, and a "First Bank" subtitle. A blank
            // nickname puts the bank in the title and leaves no subtitle.
            if (account.isExternalAccount) {
                val bankName = account.bankName
                val nick = account.nickname
                var name = ""
                if (account.nickname.isBlank()) {
                    name = bankName
                } else {
                    name = nick
                    secondaryText = bankName
                }
                // The full number is shown only when showAccountNumber is set; otherwise
                // AccountMasker's masked form is added after a space.
                if (showAccountNumber) name += " ${account.accountNumber}"
                else name += " ${AccountMasker.maskAccountNumber(account.accountNumber)}"

                binding.primaryName.text = name
            } else {
                binding.primaryName.text = account.displayName
            }

            // secondaryText is only non-empty for external accounts with a nickname, so only those
            // rows show the subtitle.
            if (secondaryText.isNotEmpty()) {
                binding.secondaryName.isVisible = true
                binding.secondaryName.text = account.bankName
            } else {
                binding.secondaryName.isVisible = false
            }
            val balanceContentDescription: String
            // An empty formatted balance hides the balance view and leaves the balance part of the
            // description empty.
            if (account.formattedBalance.isEmpty()) {
                binding.balance.isVisible = false
                balanceContentDescription = ""
            } else {
                binding.balance.isVisible = true
                balanceContentDescription = BoosterHelper.formatAvailableBalance(resources, account.accountType, account.formattedBalance)
                binding.balance.text = balanceContentDescription
            }
            // The description uses displayName, not the built title, in the form "title. balance.
            // savings". Example: "Checking", "Available 5" gives "Checking. Available 5. ".
            binding.root.contentDescription = joinDescription(account.displayName, balanceContentDescription)

            // Pending rows keep the passed-in state; all other rows are disabled only when suspended or showRetry is set
            var isDisable = disableStatusRows
            // An in-use account is always disabled when labels are shown, whatever the status,
            // showRetry or disableStatusRows say. Status checks ignore case.
            if (account.isInUse && showLabels) {
                isDisable = true
            } else if (!account.accountStatus.equals(AccountStatus.PENDING.status, true)) {
                isDisable = account.accountStatus.equals(AccountStatus.SUSPENDED.status, true) || showRetry
            }
            // Both labels are reset first so a recycled row does not keep a label from a previous
            // account.
            binding.bestLabel.isVisible = false
            binding.inUseLabel.isVisible = false
            if (showLabels) {
                // In use takes priority over recommended. The best label only appears for external
                // accounts.
                if (account.isInUse) {
                    binding.inUseLabel.isVisible = true
                    binding.bestLabel.isVisible = false
                } else if (account.isRecomended) {
                    binding.inUseLabel.isVisible = false
                    binding.bestLabel.isVisible = account.isExternalAccount
                }
            }

            // Only pending and suspended statuses show a status line; any other status hides it.
            if (account.accountStatus.equals(AccountStatus.PENDING.status, true)) {
                binding.accountStatus.isVisible = true
                binding.accountStatus.text = resources.getString(R.string.status_pending_verification)
            } else if (account.accountStatus.equals(AccountStatus.SUSPENDED.status, true)) {
                binding.accountStatus.isVisible = true
                binding.accountStatus.text = resources.getString(R.string.status_suspended)
            } else {
                binding.accountStatus.isVisible = false
            }

            var savings =""
            if (showSavings) {
                binding.estimatedSavings.isVisible = true
                // A savings amount of exactly zero shows estimated_amount_unavailable instead of a
                // formatted zero.
                savings = if (account.potentialSavingsAmount.signum() == 0) {
                    resources.getString(R.string.estimated_amount_unavailable)
                } else {
                    resources.getString(R.string.estimated_amount_saved, account.formattedPotentialSavingsAmount)
                }
                binding.estimatedSavings.text = savings
                // The description set earlier is overwritten to add the savings text when savings
                // are shown.
                binding.root.contentDescription = joinDescription(account.displayName, balanceContentDescription, savings)
            } else {
                binding.estimatedSavings.isVisible = false
            }

            @ColorRes var balanceColor = secondaryColor
            // Red marks a negative balance, but a disabled row replaces it with the disabled color
            // below.
            if (account.balance.signum() < 0) {
                balanceColor = redColor
            }
            @ColorRes var titleColor = primaryColor
            @ColorRes var subTitleColor = secondaryColor
            @ColorRes var savingsColor = secondaryColor
            @ColorRes var statusColor = secondaryColor
            if (isDisable) {
                binding.root.isClickable = false
                binding.root.isEnabled = false
                balanceColor = disabledColor
                titleColor = disabledColor
                subTitleColor = disabledColor
                savingsColor = disabledColor
                statusColor = disabledColor
            } else {
                binding.root.isClickable = true
                binding.root.isEnabled = true
                // The listener gets adapterPosition when tapped, not at bind time, so the position
                // matches the row's current place in the list.
                binding.root.setOnClickListener {
                    clickListener.onValue(adapterPosition, account)
                }
            }
            binding.balance.setTextColor(binding.root.context.getColor(balanceColor))
            binding.primaryName.setTextColor(binding.root.context.getColor(titleColor))
            binding.secondaryName.setTextColor(binding.root.context.getColor(subTitleColor))
            binding.estimatedSavings.setTextColor(binding.root.context.getColor(savingsColor))
            binding.accountStatus.setTextColor(binding.root.context.getColor(statusColor))
        }
    }

    /**
     * Convenience function so that the view's contentDescription can be formatted in a centralized location.
     */
    private fun joinDescription(title: String, description: String, savings: String = ""): String {
        // An empty savings argument still adds the trailing ". " separator.
        return "$title. $description. $savings"
    }
}
