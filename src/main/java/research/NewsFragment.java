/*
 * Fetches the stories of the exchange saved in InvestPreferences for the device's current date and
 * shows each story as a two-line row of headline and source. onViewCreated picks the exchange,
 * formats the date and queues the request through a nested loader. Retrofit then calls back once:
 * onResponse builds the rows and sets a new adapter, and onFailure shows the error message as the
 * list's empty text. Each callback checks that the fragment still has a context or view, because
 * the answer can arrive after the fragment has gone.
 */
package research;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.ListFragment;

import app.invest.InvestPreferences;
import app.invest.quotes.BaseQuotesPresenter;
import com.dralevan.MobileBanking.evlaRo.usercontrol.markets.enums.Exchange;
import market.MarketNews;
import market.Story;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The research tab's News page: today's market news of the saved exchange (ids count from 1 in
 * Exchange order), one row per story with its source.
 */
public class NewsFragment extends ListFragment {

    /**
     * Reaches the quoteService it inherits from BaseQuotesPresenter; enqueue sends the request off
     * the calling thread and hands the result to the given callback.
     */
    private static class NewsLoader extends BaseQuotesPresenter {
        void load(String date, int exchangeId, Callback<MarketNews> callback) {
            quoteService.getQuotesForDate(date, "JSON", exchangeId).enqueue(callback);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Exchange exchange = Exchange.getMarketExchangeByValue(InvestPreferences.getInstance().getMarketMoverExchange());
        // Locale.US keeps the eight digits ASCII whatever the device language; the date itself
        // comes from the device clock and default time zone.
        String today = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
        new NewsLoader().load(today, exchange.ordinal() + 1, new Callback<MarketNews>() {
            @Override
            public void onResponse(Call<MarketNews> call, Response<MarketNews> response) {
                List<String> rows = new ArrayList<>();
                // Retrofit leaves body() null on a non-success status, so an error status or a
                // missing story list sets an empty adapter rather than failing.
                if (response.body() != null && response.body().getStories() != null) {
                    for (Story story : response.body().getStories()) {
                        rows.add(story.getHeadlineDecoded() + "\n" + story.getSource());
                    }
                }
                // getContext() is null once the fragment is detached, and the adapter cannot be
                // built without a context.
                if (getContext() != null) {
                    setListAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, rows));
                }
            }

            @Override
            public void onFailure(Call<MarketNews> call, Throwable t) {
                // The empty text belongs to the ListFragment's view, so it is set only while that
                // view exists.
                if (getView() != null) {
                    setEmptyText(t.getMessage());
                }
            }
        });
    }
}
