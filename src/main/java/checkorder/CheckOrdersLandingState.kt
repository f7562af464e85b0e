/*
 * Screen state starts with loading set to true and checkOrders set to null, until the last order
 * check fills them.
 */
package checkorder

import com.dralevan.lib.bank.accounts.domain.model.Account2

data class CheckOrdersLandingState(
    val contactNumber: String = "",
    val eligibleAccounts: List<Account2> = listOf(),
    val currentAccount: Account2? = null,
    val mailingAddress: String? = null,
    val isLastOrderCheckLoading: Boolean = true,
    val checkOrders: List<CheckOrder>? = null,
    val emptyCheckOrderMessage: String = "",
)
