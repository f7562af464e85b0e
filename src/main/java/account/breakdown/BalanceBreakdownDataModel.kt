/*
 * Holds chart data, the breakdown rows and an outage flag, all defaulting to empty or false.
 */
package account.breakdown

import com.github.mikephil.charting.data.PieData

data class BalanceBreakdownDataModel constructor(
    val pieData: PieData? = null,
    val breakdownAccounts: List<BalanceItem> = ArrayList(),
    val isOutage: Boolean = false
)
