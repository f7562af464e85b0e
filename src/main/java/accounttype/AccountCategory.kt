/*
 * Gives each account category a numeric type id and a priority-intent string, and turns such a
 * string back into its category by exact match.
 */
package accounttype

enum class AccountCategory(
    val typeId: Int,
    val priorityIntent: String
) {
    ALL(0, "bank,investment"),
    BANK(1, "bank"),
    INVEST(2, "investment"),
    CREDIT_CARD(3, "cc"),
    AUTO(4, "aaos"),
    MORTGAGE(5, "mortgage"),
    WEALTH(6, "wealth"),
    NONE(99, "");

    companion object {
        /**
         * Matching is exact and case-sensitive, so ALL matches only "bank,investment" and not
         * "investment,bank"; any string that matches no entry yields NONE.
         */
        fun fromPriorityIntent(priorityRole: String): AccountCategory {
            return when (priorityRole) {
                AccountCategory.ALL.priorityIntent -> AccountCategory.ALL
                AccountCategory.BANK.priorityIntent -> AccountCategory.BANK
                AccountCategory.INVEST.priorityIntent -> AccountCategory.INVEST
                AccountCategory.CREDIT_CARD.priorityIntent -> AccountCategory.CREDIT_CARD
                AccountCategory.AUTO.priorityIntent -> AccountCategory.AUTO
                AccountCategory.MORTGAGE.priorityIntent -> AccountCategory.MORTGAGE
                AccountCategory.WEALTH.priorityIntent -> AccountCategory.WEALTH
                else -> AccountCategory.NONE
            }
        }
    }
}
