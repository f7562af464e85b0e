package app.invest;

import java.util.List;

import app.holdings.AssetsAndHoldings;
import app.portfolio.model.ActiveModelPortfolio;
import app.portfolio.model.ManagedPortfolio;
import app.portfolio.tier.GoalData;

/**
 * Told by the managed-portfolio loaders when the account's assets and the model portfolios have
 * arrived (app.amount.BasePortfolioPresenter implements it).
 */
public interface AllocationCallback {

    void onAssetsLoaded(AssetsAndHoldings response, GoalData goalData, ManagedPortfolio accountSummary);

    void onModelPortfoliosLoaded(ManagedPortfolio accountSummary, GoalData goalData, List<ActiveModelPortfolio> response);
}
