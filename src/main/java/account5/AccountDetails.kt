/*
 * Immutable display values for one account, where the routing number and the balance-as-of date
 * may be null.
 */
package account5

import com.dralevan.velrerio.model.AccountType

data class AccountDetails(
        val accountNumber: String,
        val accountType: AccountType,
        val routingNumber: String?,
        val formattedBalance: String,
        val displayName: String,
        val balanceAsOfDate: String?)
