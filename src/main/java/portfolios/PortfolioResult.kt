package portfolios

import app.portfolio.model.Holding

/**
 * The invest service's portfolios answer read by the holdings screen: the statuses of the call, its time and, per
 * account, the totals and the groups of holdings (plain holdings and the legs of option strategies).
 */
class PortfolioResult(
    val statuses: List<Status> = emptyList(),
    val accounts: List<AccountRecord?> = emptyList(),
    val timestamp: String? = null
) {
    class Status(val statusCd: String = "", val message: String? = null)

    class AccountRecord(
        val accountNumber: String? = null,
        val commission: Double = 0.0,
        val amount: Double = 0.0,
        val netAmount: Double = 0.0,
        val groups: List<Group>? = null
    )

    class Group(
        val label: String? = null,
        val strategyGroups: List<StrategyGroup> = emptyList(),
        val holdings: List<Holding> = emptyList()
    )

    class StrategyGroup(val strategyCode: Int = 0, val holdings: List<Holding> = emptyList())
}
