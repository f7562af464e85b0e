package history;

import java.util.List;

import app.invest.history.History;
import app.invest.history.HistoryHelper;
import app.portfolio.model.ActiveModelPortfolio;
import app.portfolio.model.ManagedPortfolio;
import app.portfolio.model2.AccountSummary;
import app.portfolio.model2.Performance;
import app.portfolio.tier.GoalData;
import app.portfolio.tier.GoalProjection;
import app.strategy.StrategyObjects;

/**
 * The managed-portfolio data cache of the invest screens: the last performance, portfolio, goal,
 * projection, account summary and model-portfolio list loaded, kept for the process so that the
 * overview, chart and goal screens can redraw without loading again. clear() drops it all (sign
 * out, leaving invest, a changed strategy).
 */
public final class HistoricalDataRepository {

    private static Performance performance;
    private static ManagedPortfolio managedPortfolio;
    private static GoalData goalData;
    private static GoalProjection goalProjection;
    private static AccountSummary accountSummary;
    private static List<ActiveModelPortfolio> portfolioList;
    private static boolean shouldRefresh;
    private static boolean portfolioUpdated;
    private static List<History> historyData;
    private static StrategyObjects cachedStrategyObjects;
    private static HistoryHelper cachedHistory;

    private HistoricalDataRepository() {
    }

    /** Keeps everything that the model-portfolio screen loaded at once. */
    public static synchronized void cacheGoalData(ManagedPortfolio managedPortfolio, Performance performance,
                                                  GoalProjection goalProjection, GoalData goalData,
                                                  AccountSummary accountSummary, List<ActiveModelPortfolio> portfolioList) {
        HistoricalDataRepository.managedPortfolio = managedPortfolio;
        HistoricalDataRepository.performance = performance;
        HistoricalDataRepository.goalProjection = goalProjection;
        HistoricalDataRepository.goalData = goalData;
        HistoricalDataRepository.accountSummary = accountSummary;
        HistoricalDataRepository.portfolioList = portfolioList;
    }

    /** True when the whole model-portfolio set of cacheGoalData is held. */
    public static synchronized boolean isModelCached() {
        return performance != null && managedPortfolio != null && goalData != null && goalProjection != null
                && accountSummary != null && portfolioList != null;
    }

    /** True when the goal, its portfolio and the model-portfolio list are held. */
    public static synchronized boolean isGoalCached() {
        return managedPortfolio != null && goalData != null && portfolioList != null;
    }

    /** True when the performance chart and its account summary are held. */
    public static synchronized boolean isChartCached() {
        return performance != null && accountSummary != null;
    }

    /** Funded once the cached account summary holds a positive total value. */
    public static synchronized boolean isFunded() {
        return accountSummary != null && accountSummary.totalAccountValue != null && accountSummary.totalAccountValue > 0;
    }

    public static synchronized void setChartData(Performance performance, AccountSummary accountSummary) {
        HistoricalDataRepository.performance = performance;
        HistoricalDataRepository.accountSummary = accountSummary;
    }

    public static synchronized Performance getPerformance() {
        return performance;
    }

    public static synchronized void setPerformance(Performance performance) {
        HistoricalDataRepository.performance = performance;
    }

    public static synchronized ManagedPortfolio getManagedPortfolio() {
        return managedPortfolio;
    }

    public static synchronized GoalData getGoalData() {
        return goalData;
    }

    /** Replaces the cached goal (after the server took a change to it). */
    public static synchronized void saveGoal(GoalData goal) {
        goalData = goal;
    }

    public static synchronized GoalProjection getGoalProjection() {
        return goalProjection;
    }

    /** Replaces the cached projection (after the server took a change to the goal). */
    public static synchronized void saveGoalProjection(GoalProjection projection) {
        goalProjection = projection;
    }

    public static synchronized AccountSummary getAccountSummary() {
        return accountSummary;
    }

    public static synchronized List<ActiveModelPortfolio> getPortfolioList() {
        return portfolioList;
    }

    /** Whether the overview must load again instead of showing the cache. */
    public static synchronized boolean shouldRefresh() {
        return shouldRefresh;
    }

    public static synchronized void setShouldRefresh(boolean refresh) {
        shouldRefresh = refresh;
    }

    /** Marks that the user's portfolio was changed (a new strategy was saved). */
    public static synchronized void setPortfolioUpdated(boolean updated) {
        portfolioUpdated = updated;
    }

    /** The portfolio histories that the strategy screen loaded last. */
    public static synchronized List<History> getHistoryData() {
        return historyData;
    }

    public static synchronized void setHistoryData(List<History> history) {
        historyData = history;
    }

    /** Keeps the strategy screen's result (its objects and the history summary shown) to redraw it without loading. */
    public static synchronized void cacheStrategy(StrategyObjects strategyObjects, HistoryHelper history) {
        cachedStrategyObjects = strategyObjects;
        cachedHistory = history;
    }

    public static synchronized boolean hasCachedStrategy() {
        return cachedStrategyObjects != null && cachedHistory != null;
    }

    public static synchronized StrategyObjects getCachedStrategyObjects() {
        return cachedStrategyObjects;
    }

    public static synchronized HistoryHelper getCachedHistory() {
        return cachedHistory;
    }

    /** Drops everything cached. */
    public static synchronized void clear() {
        performance = null;
        managedPortfolio = null;
        goalData = null;
        goalProjection = null;
        accountSummary = null;
        portfolioList = null;
        shouldRefresh = false;
        historyData = null;
        cachedStrategyObjects = null;
        cachedHistory = null;
    }
}
