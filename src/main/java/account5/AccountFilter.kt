/*
 * Maps numeric filter ids to predicates that select accounts by type.
 */
package account5

import com.dralevan.velrerio.model.AccountType

enum class AccountFilter(val id: Int) {
    ALL_FILTER(0),
    CHECKING_FILTER(1),
    CREDIT_CARD_FILTER(2),
    CHECKING_INTERNAL_FILTER(3);

    /**
     * A new predicate is built on each read. CHECKING_INTERNAL_FILTER reaches the else branch and
     * gets the same checking test as CHECKING_FILTER.
     */
    val comparator: ((Account) -> Boolean) get() {
        return when (this) {
            ALL_FILTER -> { _ -> true }
            CHECKING_FILTER -> { account -> account.accountType == AccountType.CHECKING }
            CREDIT_CARD_FILTER -> { account -> account.accountType == AccountType.CREDIT_CARD }
            else -> { account -> account.accountType == AccountType.CHECKING }
        }
    }
}
