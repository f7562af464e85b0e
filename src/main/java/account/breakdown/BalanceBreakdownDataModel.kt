package account.breakdown

import o60.r_2

/**
 * Defaults describe an empty, non-outage breakdown with no chart data.
 */
data class BalanceBreakdownDataModel constructor(
    val pieData: r_2? = null,
    val breakdownAccounts: List<BalanceItem> = ArrayList(),
    val isOutage: Boolean = false
)
