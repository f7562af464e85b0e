package app.cache;

import java.util.List;

import app.portfolio.model.ActiveModelPortfolio;
import app.portfolio.model.ManagedPortfolio;
import app.portfolio.model.PortfolioTierAsset;
import app.portfolio.tier.GoalData;
import app.portfolio.tier.GoalProjection;

/**
 * The managed goal screen's cache: the portfolio summary (with its holdings), the goal, its
 * projection, the active model portfolios and the goal's tier allocations last loaded, kept for
 * the process so that the goal screen redraws without loading again.
 */
public final class HistoricalDataRepository {

    private static ManagedPortfolio accountSummary;
    private static GoalData goal;
    private static GoalProjection projection;
    private static List<ActiveModelPortfolio> activePortfolios;
    private static List<PortfolioTierAsset> allocations;

    private HistoricalDataRepository() {
    }

    /** True when the summary, goal, projection and active portfolios of the goal screen are held. */
    public static synchronized boolean isCached() {
        return accountSummary != null && goal != null && projection != null && activePortfolios != null;
    }

    public static synchronized ManagedPortfolio getAccountSummary() {
        return accountSummary;
    }

    public static synchronized void setAccountSummary(ManagedPortfolio summary) {
        accountSummary = summary;
    }

    public static synchronized GoalData getGoal() {
        return goal;
    }

    public static synchronized void setGoal(GoalData goalData) {
        goal = goalData;
    }

    public static synchronized GoalProjection getProjection() {
        return projection;
    }

    public static synchronized void setProjection(GoalProjection goalProjection) {
        projection = goalProjection;
    }

    public static synchronized List<ActiveModelPortfolio> getActivePortfolios() {
        return activePortfolios;
    }

    public static synchronized void setActivePortfolios(List<ActiveModelPortfolio> portfolios) {
        activePortfolios = portfolios;
    }

    public static synchronized List<PortfolioTierAsset> getAllocations() {
        return allocations;
    }

    public static synchronized void setAllocations(List<PortfolioTierAsset> tiers) {
        allocations = tiers;
    }
}
