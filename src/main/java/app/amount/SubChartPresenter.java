/*
 * Relays the results of a SubChartLoader to a ViewCallbacks view. loadData starts a fetch with a
 * network token, and the loader's string and funding-data results are forwarded unchanged, while
 * order results, errors and quotes are dropped. It extends the BasePortfolioPresenter from
 * app.home, not the one in this package. release drops the loader and the view, so neither
 * loadData nor forwarded results must come after it.
 */
package app.amount;

import com.dralevan.MobileBanking.evlaRo.service.models.quote.Quote;
import com.dralevan.MobileBanking.evlaRo.utility.enumtype.ResponseCode;

import java.util.List;

import app.bank.data.ServiceError;
import funding.FundingData;
import chart.SubChartCallbacks;
import chart.SubChartLoader;

/**
 * Presenter for the sub chart data.
 */
public class SubChartPresenter extends app.home.BasePortfolioPresenter implements SubChartCallbacks {

    private ViewCallbacks listener;
    private SubChartLoader chartCallback = new SubChartLoader(this);

    public SubChartPresenter(ViewCallbacks b) {
        listener = b;
    }

    public void loadData(String networkToken) {
        chartCallback.fetchData(networkToken);
    }

    public void release() {
        if(chartCallback != null) {
            chartCallback.release();
            chartCallback = null;
        }
        listener = null;
    }

    @Override
    public void onChartDataLoaded(FundingData data) {
        listener.onChartDataLoaded(data);
    }

    @Override
    public void onOrderResult(String orderId, String responseMessage, ResponseCode responseCode) { }

    @Override
    public void showError(ServiceError error) { }

    @Override
    public void onQuotesLoaded(List<Quote> QuoteData) { }

    @Override
    public void onDataLoaded(String data) {
        listener.onDataLoaded(data);
    }

}
