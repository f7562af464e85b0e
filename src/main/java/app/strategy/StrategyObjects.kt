package app.strategy

import app.holdings.AssetsAndHoldings
import app.portfolio.model.ActiveModelPortfolio
import app.portfolio.model.ManagedPortfolio
import app.portfolio.model2.AccountSummary
import app.portfolio.model2.Performance
import app.portfolio.tier.GoalData

/**
 * managedPortfolio and assetsAndHoldings are var, so they can be replaced after construction,
 * while the other fields stay fixed.
 */
data class StrategyObjects(
        val balanceDetail: AccountSummary,
        var managedPortfolio: ManagedPortfolio,
        val goal: GoalData,
        val activeModelPortfolio: ArrayList<ActiveModelPortfolio>,
        val performance: Performance,
        var assetsAndHoldings: AssetsAndHoldings
) {
    /** The strategy screen's names: the portfolio shown, the model portfolios, and the goal that holds the selected portfolio and strategy. */
    fun getPortfolio() = managedPortfolio

    fun setPortfolio(portfolio: ManagedPortfolio) {
        managedPortfolio = portfolio
    }

    fun getActivePortfolios() = activeModelPortfolio

    fun getSelectedPortfolio() = goal

    fun getStrategySelection() = goal
}
