/*
 * Builds a display label for a possibly null bank account from string resources. CD and IRA
 * accounts get a resource prefix followed by the account's detail URL, savings accounts get a
 * fixed label, and any other type uses its own tagging description.
 */
package accounts

import android.content.res.Resources
import com.dralevan.MobileBanking.R
import com.dralevan.lib.bank.accounts.domain.model.Account2 as BankAccount
import com.dralevan.lib.bank.accounts.domain.model.accounttypes.AccountType

class ResourceAccountTagger(private val resources: Resources) : AccountLabelFormatter {

    override fun formatAccountName(account: BankAccount?): String {
        return when {
            // A null account yields an empty label instead of throwing.
            account == null -> ""
            account.accountType == AccountType.CD -> {
                val accountNumber = account.accountDetailUrl
                resources.getString(R.string.cd_label) + accountNumber
            }
            account.accountType == AccountType.IRA -> {
                resources.getString(R.string.ira_label) + account.accountDetailUrl
            }
            account.accountType == AccountType.SAVINGS -> resources.getString(R.string.savings_label)
            else -> account.accountType!!.getTaggingDescription()
        }
    }
}
