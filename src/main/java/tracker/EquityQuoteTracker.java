package tracker;

import android.content.Context;
import android.view.View;

import app.quotedetail.Quote2;

/**
 * Keeps the equity quote that an order preview shows and redraws the preview view when told
 * (written from its callers: the trade preview).
 */
public class EquityQuoteTracker {
    private final Context context;
    private final View view;
    private Quote2 quote;

    public EquityQuoteTracker(Context context, View view) {
        this.context = context;
        this.view = view;
    }

    public void setQuote(Quote2 quote) {
        this.quote = quote;
    }

    public Quote2 getQuote() {
        return quote;
    }

    /** Redraws the preview with the quote last set. */
    public void update() {
        if (view != null) {
            view.invalidate();
        }
    }
}
