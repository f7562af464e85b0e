/*
 * RecyclerView adapter that renders search-result quotes as tiles and publishes taps as an
 * Observable stream. setQuotes swaps the list and onCreateViewHolder inflates the tile layout.
 * onBindViewHolder fills in name, symbol, last price, change and percent change, colours price and
 * change by the change value, sets an accessibility description and plays a fade-in. Taps flow
 * from each item's click listener into clickSubject, which getClicks exposes.
 */
package app.quotesearch;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.subjects.PublishSubject;
import app.support.ViewStyler;
import app.util3.CurrencyFormatter;
import app.util3.NumberFormatter;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.evlaRo.service.models.quote.Quote;

import io.reactivex.Observable;

import java.util.List;

public class QuoteSearchAdapter extends RecyclerView.Adapter<QuoteSearchAdapter.QuoteViewHolder> {

    private List<Quote> quotes;
    /**
     * A PublishSubject delivers only clicks made after a subscriber joins; earlier taps are not
     * replayed.
     */
    private final PublishSubject<Quote> clickSubject = PublishSubject.create();
    private final Context context;

    public QuoteSearchAdapter(final Context context) {
        this.context = context;
    }

    private void animateFadeIn(final View view) {
        final AlphaAnimation rotate = new AlphaAnimation(0f, 1f);
        // A 750 ms fade from transparent to opaque, restarted on every bind, including rebinds
        // while scrolling.
        rotate.setDuration(750);
        view.startAnimation(rotate);
    }

    private void emitClick(final Quote quote, final View view) {
        clickSubject.onNext(quote);
    }

    @Override
    public void onBindViewHolder(final QuoteViewHolder holder, final int position) {

        // With no list there is nothing to bind; getItemCount reports 0 in that case too.
        if (quotes == null) {
            return;
        }
        final Quote item = quotes.get(position);

        // The listener is replaced on each bind, so a recycled tile emits the quote it currently
        // shows.
        holder.itemView.setOnClickListener(view -> emitClick(item, view));
        holder.companyName.setText(item.name);
        holder.symbol.setText(item.symbol);
        final String lastValue;
        // A missing last price shows the placeholder string instead of a number.
        if (item.last == null) {
            lastValue = context.getString(R.string.no_results_placeholder);
        } else {
            lastValue = CurrencyFormatter.formatPlainTwo(item.last);
        }
        holder.currentPrice.setText(lastValue);

        int textColor = ViewStyler.getChangeTextColor(context, item.change);
        holder.changeInPrice.setTextColor(textColor);

        int priceColor = ViewStyler.getChangeTextColor(context, item.change);
        holder.currentPrice.setTextColor(priceColor);

        // The change falls back to the placeholder when formatOrDefault gets no value. The percent
        // part is appended in parentheses and has its own placeholder when changePct is null.
        String displayValue = NumberFormatter.formatOrDefault(item.change,
            context.getString(R.string.no_results_placeholder));
        final Double changePct = item.changePct;
        if (changePct == null) {
            displayValue += " (" + context.getString(R.string.no_results_placeholder_percentage)
                + ")";
        } else {
            displayValue += " (" + NumberFormatter.formatPercent(changePct) + ")";
        }
        holder.changeInPrice.setText(displayValue);

        String contentDescription = "";
        contentDescription += item.name;
        contentDescription += item.symbol;
        contentDescription += lastValue;
        contentDescription += displayValue;
        contentDescription += "   ";
        // Ends with the 1-based position, so index 2 of 10 reads as 3, the localized word, then
        // 10.
        contentDescription += String.format("%d %s %d", position + 1, context.getString(R.string.of), quotes.size());
        holder.root.setContentDescription(contentDescription);

        animateFadeIn(holder.itemView);
    }

    @Override
    public QuoteViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // attachToRoot is false because RecyclerView adds the view itself.
        final View view = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.invest_enhanced_search_tile, parent, false);
        return new QuoteViewHolder(view);
    }

    /**
     * Only replaces the reference; the RecyclerView shows the new list once the adapter is
     * notified of the change.
     */
    public void setQuotes(List<Quote> quotes) {
        this.quotes = quotes;
    }

    @Override
    public int getItemCount() {
        return quotes != null ? quotes.size() : 0;
    }

    public Observable<Quote> getClicks() {
        return clickSubject;
    }

    public class QuoteViewHolder extends RecyclerView.ViewHolder {

        final CardView root;
        final TextView companyName;
        final TextView symbol;
        final TextView currentPrice;
        final TextView changeInPrice;

        QuoteViewHolder(final View itemView) {
            super(itemView);
            root = (CardView)itemView.findViewById(R.id.tile_root);
            companyName = (TextView)itemView.findViewById(R.id.text_company_name);
            symbol = (TextView)itemView.findViewById(R.id.text_symbol);
            currentPrice = (TextView)itemView.findViewById(R.id.text_current_price);
            changeInPrice = (TextView)itemView.findViewById(R.id.text_change_in_price);
        }

    }

}
