/*
 * Combines a net worth model, an assets flag, performance entries and an optional performance
 * error message.
 */
package app.wealth.state

import app.networth2.NetWorthModel
import app.networth2.NetWorthPerformanceModel

data class NetWorthHolder(
    val netWorthModel: NetWorthModel,
    val isAssets: Boolean,
    val performanceModel: List<NetWorthPerformanceModel>,
    val performanceErrorMessage: String?
)
