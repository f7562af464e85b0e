/*
 * Screen-wide callbacks on top of PortfolioView; ChartPresenter's onChartLoaded passes the account
 * summary to onHistoryLoaded, including on its cached path.
 */
package app.amount;

import app.home.PortfolioView;
import com.github.mikephil.charting.data.LineData;
import app.portfolio.model2.AccountSummary;
import app.portfolio.model2.Performance;

/**
 * Overall view for this screen, handles general updates.
 */
public interface PortfolioListener extends PortfolioView {
    void onHistoryLoaded(AccountSummary AccountSummarydata);

    void onPerformanceReady(LineData data, long baseTime, Performance performance, int pointCount, String asOf, Double value);
}
