/*
 * Shows a single option leg as exactly one RecyclerView row, using the list_trade_option_quote
 * layout. The symbol and leg are fixed at construction. Every bind writes the same leg into the
 * row, hides the update icon and adds no click handling.
 */
package com.dralevan.MobileBanking.evlaRo.adapter.trades;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dralevan.MobileBanking.R;

import app.orders.OptionPosition;

import app.util3.CurrencyFormatter;

public class OptionSimpleControlRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final String symbol;
    private final OptionPosition quote;

    /**
     * quote may be null; the row is then left as inflated.
     */
    public OptionSimpleControlRecyclerAdapter(OptionPosition quote, String symbol) {
        this.symbol = symbol;
        this.quote = quote;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View contactView = inflater.inflate(R.layout.list_trade_option_quote, parent, false);
        return new OptionQuoteHolder(contactView);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // position is ignored because there is only one row.
        bind((OptionQuoteHolder)holder, quote);
    }

    @Override
    public int getItemCount() {
        // Always one row, even when quote is null.
        return 1;
    }

    static void bind(OptionQuoteHolder holder, OptionPosition quote) {
        holder.bindQuote(quote);
    }

    /**
     * Non-static so bindQuote can read the adapter's symbol.
     */
    class OptionQuoteHolder extends RecyclerView.ViewHolder {

        OptionQuoteHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        private void bindQuote(OptionPosition model) {
            // A null leg skips every view update, including hiding the update icon.
            if (model != null) {
                img_option_update.setVisibility(View.GONE);
                String sym = symbol;
                text_ticket_symbol.setText(sym);
                text_ticket_companyname.setText(model.getSummary());
                // The last, bid and ask views receive the leg's quantity, market value and cost,
                // in that order, each passed through formatPlainTwo.
                double last = model.getQuantity();
                double bid = model.getMarketValue();
                double ask = model.getCost();
                text_ticket_last.setText(CurrencyFormatter.formatPlainTwo(last));
                text_ticket_bid.setText(CurrencyFormatter.formatPlainTwo(bid));
                text_ticket_ask.setText(CurrencyFormatter.formatPlainTwo(ask));
            }
        }

        @BindView(R.id.text_ticket_symbol)
        TextView text_ticket_symbol;
        @BindView(R.id.text_ticket_last)
        TextView text_ticket_last;
        @BindView(R.id.text_ticket_bid)
        TextView text_ticket_bid;
        @BindView(R.id.text_ticket_ask)
        TextView text_ticket_ask;
        @BindView(R.id.text_ticket_companyname)
        TextView text_ticket_companyname;
        @BindView(R.id.img_option_update)
        ImageView img_option_update;

    }
}
