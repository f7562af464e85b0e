/*
 * Loads quotes for a chosen date and exchange and hands the result to a recent-quotes view. The
 * constructor field-injects its service from the application component when one exists. Otherwise
 * the service can be assigned through QuoteServiceInjector.
 */
package app.quotes;

import com.dralevan.MobileBanking.AllyBankApplication;
import com.dralevan.MobileBanking.evlaRo.research.quotes.QuoteTabListener;
import com.dralevan.MobileBanking.evlaRo.research.quotes.RecentQuotesView;

import api.DarkChartApi;
import app.home.BasePortfolioPresenter;
import market.MarketNews;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QuoteFetcher extends BasePortfolioPresenter implements QuoteTabListener {


    @Inject
    DarkChartApi quoteService;
    private RecentQuotesView view;


    public QuoteFetcher(RecentQuotesView view) {
        // When getComponent() returns null, quoteService stays unset and must be assigned before
        // onQuoteDateSelected is called.
        if (AllyBankApplication.getComponent() != null)
            AllyBankApplication.getComponent().inject(this);
        this.view = view;
    }

    @Override
    public void onQuoteDateSelected(String date, int exchangeId) {
        // The call runs asynchronously. A network failure calls view.refresh() instead of showing
        // a list.
        quoteService.getQuotesForDate(date, "JSON",exchangeId).enqueue(new Callback<MarketNews>() {
            @Override
            public void onResponse(Call<MarketNews> call, Response<MarketNews> response) {
                // For a non-2xx status, Retrofit returns a null body, which is passed to the view
                // unchanged.
                view.showQuoteList(response.body());
            }

            @Override
            public void onFailure(Call<MarketNews> call, Throwable t) {
                view.refresh();
            }
        });
    }

}
