package app.amount;

import app.home.PortfolioView;
import app.portfolio.model.ActiveModelPortfolio;
import app.portfolio.model.ManagedPortfolio;
import app.portfolio.model.Holding;
import app.portfolio.tier.GoalData;
import com.github.mikephil.charting.data.PieData;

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
     * Holdings arrive already split into stock, bond and cash lists.
     */
    void onAllocationChartReady(PieData chartData, ManagedPortfolio managedPortfolio, List<Holding> stockHoldings, List<Holding> bondHoldings, List<Holding> cashHoldings);
}
