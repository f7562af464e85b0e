/*
 * Fills one dropdown row with an account's nickname, masked number, spoken descriptions and, for
 * closed accounts, a closing-date line. Binding matches SpinnerItemViewHolder except for that
 * closed line, whose visibility is reset on every bind. The spoken account number reads the last
 * four characters one by one.
 */
package account.presenter

import android.content.Context
import android.view.View
import android.widget.TextView
import app.format.DateUtils2
import app.format.TextFormatUtils as Utilities
import app.util3.AccountMasker
import com.dralevan.MobileBanking.R
import com.dralevan.lib.bank.accounts.domain.model.Account

class SpinnerItemDropdownViewHolder(private val itemView: View) {

    /**
     * [bind] binds the account to the view holder
     */
    fun bind(currentAccount: Account) {
        // Each view is looked up on every bind, and ?. silently skips any view missing from the
        // inflated layout.
        itemView
            .findViewById<TextView>(R.id.account_details_spinner_account_name)?.text =
            currentAccount.accountNickname
        itemView
            .findViewById<TextView>(R.id.account_details_spinner_account_name)?.contentDescription =
            itemView.context.getString(
                R.string.account_nick_name_content_description,
                currentAccount.accountNickname
            )
        itemView
            .findViewById<TextView>(R.id.account_details_spinner_account_number)?.text =
            currentAccount.maskedAccountNumber
        // The spoken description is built from accountNumberEncrypted, while the visible text uses
        // maskedAccountNumber.
        itemView
            .findViewById<TextView>(R.id.account_details_spinner_account_number)?.contentDescription =
            formatAccountNumberDescription(itemView.context, currentAccount.accountNumberEncrypted)

        // Open accounts set the line back to GONE. This is needed because a recycled row may have
        // shown a closed account before.
        if (currentAccount.isClosed()) {
            itemView
                .findViewById<TextView>(R.id.account_details_spinner_account_closed)
                ?.visibility = View.VISIBLE
            // The label is a fixed English format string rather than a string resource, and the
            // date uses the pattern "MMM d, yyyy".
            itemView
                .findViewById<TextView>(R.id.account_details_spinner_account_closed)
                ?.text = String.format(
                    "Account Closed %s",
                    DateUtils2.formatDate(currentAccount.getAccountClosingDate(), "MMM d, yyyy")
                )
        } else {
            itemView
                .findViewById<TextView>(R.id.account_details_spinner_account_closed)
                ?.visibility = View.GONE
        }
    }

    /**
     * [formatAccountNumberDescription] builds the account number content description from its last four digits
     */
    private fun formatAccountNumberDescription(
        context: Context,
        maskedAccountNumber: String
    ): String {
        // Last four digits of the account number
        val accountNumberLastFourDigits = AccountMasker.takeLastFour(maskedAccountNumber)
        // Indexes 0 to 3 need takeLastFour to return at least four elements, or an
        // IndexOutOfBoundsException is thrown. Each element passes through announceZeroIfEquals
        // and fills the four placeholders in order.
        return context.getString(
            R.string.account_number_content_description, Utilities.announceZeroIfEquals(
                context,
                accountNumberLastFourDigits[0]
            ), Utilities.announceZeroIfEquals(context, accountNumberLastFourDigits[1]),
            Utilities.announceZeroIfEquals(context, accountNumberLastFourDigits[2]),
            Utilities.announceZeroIfEquals(context, accountNumberLastFourDigits[3])
        )
    }
}
