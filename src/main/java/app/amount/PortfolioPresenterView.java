/*
 * Portfolio view for the goal screen, receiving the projection line chart with its base time and
 * year count, and the goal's allocation tiers.
 */
package app.amount;

import java.util.List;

import app.home.PortfolioView;
import app.portfolio.model.ManagedPortfolio;
import app.portfolio.model.PortfolioTierAsset;
import app.portfolio.tier.GoalData;
import app.portfolio.tier.GoalProjection;

public interface PortfolioPresenterView extends PortfolioView {

    void onChartReady(com.github.mikephil.charting.data.LineData data, long baseTime, GoalProjection projection, int totalYears);

    void onAllocationReady(GoalData portfolioHappyCase, ManagedPortfolio accountSummary, GoalProjection projection, List<PortfolioTierAsset> tiers);

}
