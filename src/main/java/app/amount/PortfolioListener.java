package app.amount;

import app.home.PortfolioView;
import stats.PerformanceData;
import performance.AccountSummary;
import performance.Performance;

/**
 * Overall view for this screen, handles general updates.
 */
public interface PortfolioListener extends PortfolioView {
    /**
     * Receives the account summary once history or chart data has loaded.
     */
    void onHistoryLoaded(AccountSummary AccountSummarydata);

    /**
     * totalGainDollars is boxed and may be null.
     */
    void onChartUpdated(PerformanceData PerformanceDatadata, long millis, Performance PerformancesHistory, int transactionType, String checkAmount, Double totalGainDollars);
}
