/*
 * Binds the entries of one watchlist onto swipeable rows and matches each alert item to a loaded
 * quote by its symbol. The base adapter holds the watchlist, its items and the quotes; setQuotes
 * replaces items and quotes together and redraws every row. Row taps go out through a
 * PublishSubject, so only subscribers present at the time of a tap receive it. Swipe Trade and
 * Delete events come from the base adapter's stream.
 */
package p9;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.evlaRo.service.models.quote.Quote;
import com.dralevan.MobileBanking.evlaRo.usercontrol.recyclerview.swipe.SwipeableAdapter;

import java.util.List;

import app.model.AlertItem;
import app.model.Watchlist;
import app.quotedetail.Quote2;
import app.support.QuoteHelper;
import app.util3.CurrencyFormatter;
import invest.swipe.BaseWatchlistAdapter;
import invest.swipe.SwipeTradeEvent;
import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * The rows of one watchlist on the watchlists screen: each entry's symbol and its quote's last price. A tap on a
 * row emits its quote (getQuoteClicks); the swiped row's Trade and Delete emit events (getSwipeEvents).
 */
public class WatchlistAdapter extends BaseWatchlistAdapter<SwipeableAdapter.InvestSwipeableViewHolder> {

    private final PublishSubject<Quote2> quoteClicks = PublishSubject.create();

    /**
     * Starts with the watchlist's own items. Each row shows its item's stored price until a
     * matching quote with a last price is found.
     */
    public WatchlistAdapter(Context context, Watchlist watchlist) {
        super(context);
        setWatchlist(watchlist);
        setAlerts(watchlist.items);
    }

    /**
     * Items are set before quotes, and notifyDataSetChanged redraws every row because both lists
     * can change size.
     */
    public void setQuotes(List<AlertItem> items, List<Quote> quotes) {
        setAlerts(items);
        setQuotes(quotes);
        notifyDataSetChanged();
    }

    public Observable<SwipeTradeEvent> getSwipeEvents() {
        return observeStockControl();
    }

    public Observable<Quote2> getQuoteClicks() {
        return quoteClicks;
    }

    @Override
    public SwipeableAdapter.InvestSwipeableViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SwipeableAdapter.InvestSwipeableViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_watchlist_quote, parent, false));
    }

    @Override
    public void onBindViewHolder(SwipeableAdapter.InvestSwipeableViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        AlertItem item = getAlerts().get(position);
        // An item without a symbol gets no quote. Its row shows the display symbol, or else the
        // symbol, with the item's stored price, and tapping it does nothing.
        Quote quote = item.symbol != null ? QuoteHelper.findQuote(item.symbol, getQuotes()) : null;
        ((TextView) holder.itemView.findViewById(R.id.text_watchlist_symbol))
                .setText(item.displaySymbol != null ? item.displaySymbol : item.symbol);
        ((TextView) holder.itemView.findViewById(R.id.text_watchlist_last))
                .setText(quote != null && quote.last != null ? CurrencyFormatter.formatCurrencyNullable(quote.last, false) : item.price);
        // A tap on a row with no matching quote is dropped rather than emitting an empty quote.
        holder.itemView.setOnClickListener(v -> {
            if (quote != null) {
                quoteClicks.onNext(new Quote2(quote));
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count follows the alert items, not the quotes, so rows without a loaded quote
        // still appear.
        return getAlerts().size();
    }
}
