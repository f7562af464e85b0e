package app.amount;

import app.home.PortfolioView;
import app.portfolio.model.ActiveModelPortfolio;
import app.portfolio.model.ManagedPortfolio;
import model.PortfolioHolding;
import app.portfolio.tier.GoalData;
import stats.PerformanceSummary;

import java.util.List;

/**
 * Methods that can be used on the Goal portion of the screen.
 */
public interface GoalView extends PortfolioView {

    /**
     * Shows the goal together with the list of available model portfolios.
     */
    void showGoal(GoalData goalData, List<ActiveModelPortfolio> portfolioList);
    /**
     * Holdings arrive already split into cash, equity and fixed lists.
     */
    void showPerformance(PerformanceSummary summary, ManagedPortfolio managedPortfolio, List<PortfolioHolding> cashAssets, List<PortfolioHolding> equityAssets, List<PortfolioHolding> fixedAssets);
}
