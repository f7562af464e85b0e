/*
 * Binds the collapsed spinner view with the account's nickname, masked number and their spoken
 * descriptions. It works like the dropdown holder but has no closed-account line.
 */
package account.presenter

import android.content.Context
import android.view.View
import android.widget.TextView
import app.format.TextFormatUtils as Utilities
import app.util3.AccountMasker
import com.dralevan.MobileBanking.R
import com.dralevan.lib.bank.accounts.domain.model.Account

class SpinnerItemViewHolder(private val itemView: View) {

    /**
     * [bind] binds the account to the view holder
     */
    fun bind(currentAccount: Account) {
        // ?. skips any of these views that the layout lacks instead of failing.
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
        // The description comes from accountNumberEncrypted, not from the masked text shown above.
        itemView
            .findViewById<TextView>(R.id.account_details_spinner_account_number)?.contentDescription =
            formatAccountNumberDescription(itemView.context, currentAccount.accountNumberEncrypted)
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
        // This requires at least four elements from takeLastFour. Each one is passed through
        // announceZeroIfEquals before filling its placeholder.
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
