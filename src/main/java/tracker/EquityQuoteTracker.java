package tracker;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dralevan.MobileBanking.R;

import app.quotedetail.Quote2;
import app.util3.CurrencyFormatter;

/**
 * Keeps the equity quote that an order preview shows and redraws the preview view when told
 * (written from its callers: the trade preview).
 */
public class EquityQuoteTracker {
    private final Context context;
    private final View view;
    private Quote2 quote;
    private TextView symbolText, nameText, lastText, bidText, askText;

    public EquityQuoteTracker(Context context, View view) {
        this.context = context;
        this.view = view;
    }

    /** Finds the quote's text views (symbol, name, last, bid, ask) in the view. */
    public void initViews() {
        symbolText = view.findViewById(R.id.text_ticket_symbol);
        nameText = view.findViewById(R.id.text_ticket_companyname);
        lastText = view.findViewById(R.id.text_ticket_last);
        bidText = view.findViewById(R.id.text_ticket_bid);
        askText = view.findViewById(R.id.text_ticket_ask);
    }

    /** Keeps the quote and shows its symbol, name, last, bid and ask. */
    public void bindQuote(Quote2 quote) {
        setQuote(quote);
        symbolText.setText(quote.getSymbol());
        nameText.setText(quote.getName());
        lastText.setText(CurrencyFormatter.formatCurrency(quote.getLast()));
        bidText.setText(CurrencyFormatter.formatCurrency(quote.getBid()));
        askText.setText(CurrencyFormatter.formatCurrency(quote.getAsk()));
    }

    public void setQuote(Quote2 quote) {
        this.quote = quote;
    }

    public Quote2 getQuote() {
        return quote;
    }

    /** Shows the quote last set (its symbol, name, last, bid and ask) in the view. */
    public void update() {
        if (view != null && quote != null) {
            initViews();
            bindQuote(quote);
        }
    }
}
