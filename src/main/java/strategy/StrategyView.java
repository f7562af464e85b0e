/*
 * Screen contract for strategy results: the presenter delivers a loaded strategy with its history
 * summary, the response of a save, and a fetched recommendation.
 */
package strategy;

import app.home.PortfolioView;
import app.invest.history.HistoryHelper;
import app.portfolio.model.PortfolioRecommendation;
import app.strategy.StrategyObjects;

import retrofit2.Response;

public interface StrategyView extends PortfolioView
{
    void showStrategyResult(final StrategyObjects strategyObjects, final HistoryHelper historySummary);
    void showSaveSuccess(Response<?> response);
    void showRecommendationData(final PortfolioRecommendation portfolioRecommendation);
}
