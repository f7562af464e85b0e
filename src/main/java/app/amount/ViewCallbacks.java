/*
 * Receives what SubChartPresenter forwards: a string result and funding chart data.
 */
package app.amount;

import app.home.PortfolioView;
import funding.FundingData;

/**
 * State of loading sub-views.
 */
public interface ViewCallbacks extends PortfolioView {
    void onDataLoaded(String s);
    void onChartDataLoaded(FundingData data);
}
