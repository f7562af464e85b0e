package tracker;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dralevan.MobileBanking.R;

import app.quotedetail.Quote2;
import app.util3.CurrencyFormatter;

/**
 * Shows a mutual fund's quote on the order detail screen: its symbol, name and last price (a fund
 * has no bid or ask).
 */
public class MutualFundQuoteTracker {
    private final Context context;
    private final View view;
    private TextView symbolText, nameText, lastText;

    public MutualFundQuoteTracker(Context context, View view) {
        this.context = context;
        this.view = view;
    }

    public void initViews() {
        symbolText = view.findViewById(R.id.text_ticket_symbol);
        nameText = view.findViewById(R.id.text_ticket_companyname);
        lastText = view.findViewById(R.id.text_ticket_last);
    }

    public void bindQuote(Quote2 quote) {
        symbolText.setText(quote.getSymbol());
        nameText.setText(quote.getName());
        lastText.setText(CurrencyFormatter.formatCurrency(quote.getLast()));
    }
}
