/*
 * Shows a list of positions under a single header row: position 0 is the header, and each later
 * position p shows items[p - 1]. getItemViewType returns the layout resource itself as the view
 * type, and onCreateViewHolder inflates that same layout, so the two must stay in step. The item
 * list is kept as passed in, not copied.
 */
package com.dralevan.MobileBanking.evlaRo.adapter.quotes;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dralevan.MobileBanking.R;

import app.support.ViewStyler;

import app.util3.NumberFormatter;

import app.quotedetail.PositionItem;

import java.util.ArrayList;

public class QuotePortfolioAdapter extends RecyclerView.Adapter<QuotePortfolioAdapter.QuoteViewHolder> {

    private final Context context;

    /**
     * May be null after clearItems; getItemCount then reports only the header.
     */
    private ArrayList<PositionItem> items;

    public QuotePortfolioAdapter(Context context, ArrayList<PositionItem> items){
        this.items = items;
        this.context = context;
    }

    /**
     * Replaces the list without notifying the adapter; the caller must request a rebind.
     */
    public void setItems(ArrayList<PositionItem> items){
        this.items = items;
    }

    @Override
    public QuotePortfolioAdapter.QuoteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        QuotePortfolioAdapter.QuoteViewHolder vh;
        View v;

        LayoutInflater vi = LayoutInflater.from(parent.getContext());
        // create a new view
        if(viewType == R.layout.header_quote_portfolio){
            v = vi.inflate(R.layout.header_quote_portfolio,parent, false);
            vh = new QuoteViewHolder(v);
        }else{ // the view must be R.layout.listitem_quote_portfolio
            v = vi.inflate(R.layout.listitem_quote_portfolio, parent, false);
            vh = new QuoteViewHolder(v);
        }

        return vh;
    }

    @Override
    public void onBindViewHolder(QuotePortfolioAdapter.QuoteViewHolder holder, final int position) {

        // Position 0 is the header and binds nothing; for example, position 3 shows items.get(2).
        // Only the 1M and 3M changes are colored by sign, and the 1Y text keeps its layout color.
        if(position > 0) {
            PositionItem item = items.get(position - 1);
            holder.nameText.setText(item.getName());
            holder.change1mText.setText(NumberFormatter.formatPercent(item.get1MChange()));
            holder.change3mText.setText(NumberFormatter.formatPercent(item.get3MChange()));
            holder.change1yText.setText(NumberFormatter.formatPercent(item.get1YChange()));
            holder.change1mText.setTextColor(ViewStyler.getChangeTextColor(context, item.get1MChange()));
            holder.change3mText.setTextColor(ViewStyler.getChangeTextColor(context, item.get3MChange()));
        }
    }

    @Override
    public int getItemCount() {
        // Adds one for the header. After clearItems sets items to null, only the header is counted
        // until setItems supplies a list again.
        return (items == null ? 0 : items.size())+1;
    }

    /**
     * Empties the list and then drops it. Because the field holds the same list object the caller
     * passed in, clear() also empties the caller's list. Does not notify the adapter.
     */
    public void clearItems(){
        if(items != null){
            items.clear();
            items = null;
        }
    }

    @Override
    public int getItemViewType(int position) {

        if(position == 0)
            return R.layout.header_quote_portfolio;
        else
            return R.layout.listitem_quote_portfolio;

    }


    /**
     * Used for both the header and the item rows; in the header row these views are looked up but
     * never bound to data.
     */
    public class QuoteViewHolder extends RecyclerView.ViewHolder {

        final TextView nameText;

        final TextView change1mText;

        final TextView change3mText;

        final TextView change1yText;

        QuoteViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.text_name);
            change1mText = itemView.findViewById(R.id.text_1mchg);
            change3mText = itemView.findViewById(R.id.text_3mchg);
            change1yText = itemView.findViewById(R.id.text_1ychg);
        }
    }
}
