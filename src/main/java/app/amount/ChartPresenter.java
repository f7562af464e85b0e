/*
 * Presents the portfolio performance chart. loadChart uses the performance and account summary
 * already held in HistoricalDataRepository unless a reload is forced, and otherwise asks a
 * ChartDataLoader, which reports back through the ChartCallbacks methods. The cached branch calls
 * onChartLoaded directly, so it stores the data again, draws the inherited line chart and hands
 * the summary to the listener as a fresh load would. releaseChart disposes the loader and drops
 * the listener, so loading and period changes must not follow it.
 */
package app.amount;

import android.content.Context;

import com.dralevan.MobileBanking.evlaRo.service.models.quote.Quote;
import com.dralevan.MobileBanking.evlaRo.utility.enumtype.ResponseCode;

import java.util.List;

import app.bank.data.ServiceError;
import history.HistoricalDataRepository;
import chart.ChartCallbacks;
import chart.ChartDataLoader;
import app.portfolio.model2.AccountSummary;
import app.portfolio.model2.Performance;
import app.portfolio.model2.PerformanceTimeframe;
import app.portfolio.model2.PerformanceValueType;

/**
 * Presenter for the performance chart.
 */
public class ChartPresenter extends BasePortfolioPresenter implements ChartCallbacks {

    private PortfolioListener listener2;

    /**
     * Built with this presenter as its callback target.
     */
    private ChartDataLoader chartPresenter = new ChartDataLoader(this);

    public ChartPresenter(PortfolioListener listener, Context context) {
        // The listener fills both the portfolio-listener slot and the last base slot; the goal and
        // presenter-view slots stay null.
        super(context, listener, null, null, listener);
        listener2 = listener;
    }

    public void releaseChart() {
        if(chartPresenter != null) {
            chartPresenter.dispose();
            chartPresenter = null;
        }
        listener2 = null;
    }

    @Override
    public void onOrderResult(String orderId, String responseMessage, ResponseCode responseCode) {
        dispatchOrderResult(orderId, responseMessage, responseCode);
    }

    /**
     * With forceReload false and a cached chart nothing is fetched; with forceReload true the
     * loader is always asked, even when data is cached.
     */
    public void loadChart(String perfMode, PerformanceTimeframe mode, boolean forceReload) {
        boolean fetchDataFromServer = true;
        if (!forceReload) {
            if (HistoricalDataRepository.isChartCached()) {
                fetchDataFromServer = false;
                onChartLoaded(HistoricalDataRepository.getPerformance(), HistoricalDataRepository.getAccountSummary());
            }
        }
        if(fetchDataFromServer){
            chartPresenter.loadChartData(perfMode, getFormattedStartDate(mode));
        }
    }

    /**
     * Redraws from the performance already stored, without fetching, and writes that same value
     * back.
     */
    public void refreshChart() {
        onChartRequested(HistoricalDataRepository.getPerformance());
    }


    /**
     * Unlike onChartLoaded, this stores only the performance and does not notify the listener.
     */
    @Override
    public void onChartRequested(Performance PerformancesHistory) {
        HistoricalDataRepository.setPerformance(PerformancesHistory);
        buildLineChart(PerformancesHistory);
    }

    @Override
    public void onChartLoaded(Performance PerformancesHistory, AccountSummary AccountSummarydata) {
        HistoricalDataRepository.setChartData(PerformancesHistory, AccountSummarydata);
        HistoricalDataRepository.setPerformance(PerformancesHistory);
        buildLineChart(PerformancesHistory);
        listener2.onHistoryLoaded(AccountSummarydata);
    }


    @Override
    public void showError(ServiceError error) {
        listener2.showError(error);
    }

    @Override
    public void onQuotesLoaded(List<Quote> QuoteData) {
        listener2.onQuotesLoaded(QuoteData);
    }

    public PerformanceValueType getPeriod() {
        return chartMode;
    }

    /**
     * Unlike loadChart, this never checks the cache.
     */
    public void changePeriod(String Period,PerformanceTimeframe mode) {
        chartPresenter.changeChartPeriod(Period, getFormattedStartDate(mode));
    }

    public void setPeriod(PerformanceValueType mode) {
        chartMode = mode;
    }

    /**
     * True only for YTD, SIX_MONTHS and ONE_MONTH; any other timeframe, including null, gives
     * false.
     */
    public boolean isShortPeriod(PerformanceTimeframe mode) {
        return mode == PerformanceTimeframe.YTD || mode == PerformanceTimeframe.SIX_MONTHS ||
                mode== PerformanceTimeframe.ONE_MONTH;
    }
}
