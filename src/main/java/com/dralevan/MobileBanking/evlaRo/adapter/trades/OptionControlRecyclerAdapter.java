/*
 * Lists the legs of one option strategy in a RecyclerView, one list_trade_option_quote row per
 * leg. The row count and each row's data come from the strategy's leg list. Each row shows the
 * strategy's symbol beside the leg's summary and three numbers. When updates are shown, a tap
 * selects the tapped leg on the strategy and then passes the strategy and position to an optional
 * listener.
 */
package com.dralevan.MobileBanking.evlaRo.adapter.trades;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dralevan.MobileBanking.R;

import app.orders.OptionStrategy;
import app.orders.OptionPosition;

import app.util3.CurrencyFormatter;
import app.util3.HtmlUtils;

public class OptionControlRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private final OptionStrategy optionModel;
    private OptionClickListener listener;
    /**
     * Unboxed in bindQuote, so it must not be null.
     */
    private final Boolean showUpdates;

    public OptionControlRecyclerAdapter(Context context, OptionStrategy model, Boolean showUpdates, OptionClickListener listener) {
        this.context = context;
        this.optionModel = model;
        this.showUpdates = showUpdates;
        this.listener = listener;
    }

    /**
     * Leaves listener null; taps still select the leg but notify no one.
     */
    public OptionControlRecyclerAdapter(Context context, OptionStrategy model, Boolean showUpdates) {
        this.context = context;
        this.optionModel = model;
        this.showUpdates = showUpdates;
    }

    public OptionStrategy getOptionModel() {
        return optionModel;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View contactView = inflater.inflate(R.layout.list_trade_option_quote, parent, false);
        return new OptionQuoteHolder(contactView);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only reached when getLegs is non-null, since getItemCount reports 0 rows in that case.
        OptionPosition model = optionModel.getLegs().get(position);
        bind((OptionQuoteHolder)holder, model);
    }

    @Override
    public int getItemCount() {
        return optionModel.getLegs() != null ? optionModel.getLegs().size() : 0;
    }

    static void bind(OptionQuoteHolder holder, OptionPosition optionModel) {
        holder.bindQuote(optionModel);
    }

    /**
     * Non-static so bindQuote and onClick can read the adapter's context, showUpdates, strategy
     * and listener.
     */
    class OptionQuoteHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        OptionQuoteHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        private void bindQuote(OptionPosition model) {
            // With updates off, the update icon is hidden, the summary takes the primary text
            // color and no click listener is attached here. With updates on, the icon shows, the
            // summary takes the link color and the whole row becomes clickable.
            if (!showUpdates) {
                img_option_update.setVisibility(View.GONE);
                text_ticket_companyname.setTextColor(HtmlUtils.resolveColorInt(context, R.attr.textColorPrimary));
            }
            else {
                img_option_update.setVisibility(View.VISIBLE);
                text_ticket_companyname.setTextColor(HtmlUtils.resolveColorInt(context, R.attr.textColorLink));
                view_option_quote.setOnClickListener(this);
            }
            // The symbol comes from the strategy, not the leg, so every leg row shows the same
            // symbol.
            String sym = optionModel.getSymbol();
            text_ticket_symbol.setText(sym);
            text_ticket_companyname.setText(model.getSummary());
            // Whatever the view names say, the last, bid and ask views show the leg's quantity,
            // market value and cost, each passed through formatPlainTwo.
            double last = model.getQuantity();
            double bid = model.getMarketValue();
            double ask = model.getCost();
            text_ticket_last.setText(CurrencyFormatter.formatPlainTwo(last));
            text_ticket_bid.setText(CurrencyFormatter.formatPlainTwo(bid));
            text_ticket_ask.setText(CurrencyFormatter.formatPlainTwo(ask));
        }

        @BindView(R.id.view_option_quote)
        View view_option_quote;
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

        @Override
        public void onClick(View view) {
            // Selection happens before the listener call, so the listener sees the strategy with
            // the tapped leg already selected.
            optionModel.selectLeg(optionModel.getLegs().get(getAdapterPosition()));
            if(listener != null)
                listener.onOptionClick(optionModel, getAdapterPosition());
        }
    }
}
