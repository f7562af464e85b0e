/*
 * Fills a RecyclerView with one row per option pair of the chain: the strike in the middle, two
 * call values on one side and two put values on the other. The column mode chooses which pair of
 * quote fields fills the value cells, and it also rewrites the four shared header TextViews each
 * time a row is bound. The constructor computes atmIndex once from the chain's last price.
 * onBindViewHolder uses it to show the last-price marker, to shade call cells up to that row and
 * to shade put cells after it. Taps on value cells come back to this adapter, which reads the row
 * from the view id and the field from the view tag before calling the listener.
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

import app.util3.CurrencyFormatter;
import app.util3.HtmlUtils;
import app.util3.NumberFormatter;

import app.quotedetail.OptionChain;
import app.quotedetail.OptionPair;


public class OptionChainAdapter extends RecyclerView.Adapter <OptionChainAdapter.OptionViewHolder> implements View.OnClickListener {

    /**
     * Selects which quote fields fill the value cells. bindRow handles the odd values 1 through
     * 15, and any other value leaves the cells' text and the headers unchanged.
     */
    private int columnMode;
    /**
     * Header views owned by the screen, not by any row. bindRow overwrites them whenever a row is
     * bound, so they follow the current columnMode.
     */
    private TextView headerText1;
    /**
     * Position of the last pair whose rounded strike is at or below the rounded last price. It is
     * -1 when no pair qualifies, which turns off both the marker and the shading.
     */
    private int atmIndex = -1;

    private Context context;

    /**
     * Source of every row. Its pair list is indexed by adapter position, and getItemCount returns
     * its size.
     */
    private OptionChain chain;

    /**
     * Receives cell taps from onClick with the row index and the call, bid and other flags.
     */
    private OptionChainListener listener;

    private TextView headerText2;
    private TextView headerText3;
    private TextView headerText4;

    /**
     * Leaves chain, context, listener and the header views unset, and atmIndex at -1.
     */
    public OptionChainAdapter() {
    }

    public OptionChainAdapter(Context context, OptionChainListener listener, OptionChain chain, int columnMode, TextView headerText1, TextView headerText2, TextView headerText3, TextView headerText4) {
        this.context = context;
        this.chain = chain;
        this.listener = listener;
        this.columnMode = columnMode;
        this.headerText1 = headerText1;
        this.headerText2 = headerText2;
        this.headerText3 = headerText3;
        this.headerText4 = headerText4;

        // Computed once here from the chain given; nothing else in the adapter recalculates it.
        updateAtmIndex();

    }

    /**
     * Only stores the mode and requests no rebind. Rows and headers change the next time rows are
     * bound, for example after the caller notifies the adapter.
     */
    public void setColumnMode(int columnMode){
        this.columnMode = columnMode;
    }

    /**
     * Writes the columnMode fields of pair index into the holder's four value cells and sets the
     * matching header labels. Each case reads the call and the put of the same pair, so the call
     * cells and put cells show the same fields in the same order as the headers.
     */
    private void bindRow(int index, OptionViewHolder holder){

        // Reset to OTHER first because holders are reused. Only mode 1 replaces these tags, so in
        // every other mode a tap reports isOther as true.
        holder.callValue1.setTag("OTHER");
        holder.putValue1.setTag("OTHER");
        holder.callValue2.setTag("OTHER");
        holder.putValue2.setTag("OTHER");

        // Undoes what earlier binds of a reused holder may have done. Mode 15 hides the second
        // cells and mode 3 recolors them, so here the second cells become visible again and take
        // the first cells' colors.
        holder.callValue2.setVisibility(View.VISIBLE);
        holder.putValue2.setVisibility(View.VISIBLE);
        holder.callValue2.setTextColor(holder.callValue1.getTextColors());
        holder.putValue2.setTextColor(holder.putValue1.getTextColors());

        //populate the values
        switch(columnMode){
            // Bid and ask. This is the only mode whose cells get distinct tags, letting onClick
            // tell call from put and bid from ask.
            case 1:
                holder.callValue2.setVisibility(View.VISIBLE);
                holder.putValue2.setVisibility(View.VISIBLE);

                headerText1.setText(context.getResources().getString(R.string.item_bid));
                headerText2.setText(context.getResources().getString(R.string.item_ask));
                headerText3.setText(context.getResources().getString(R.string.item_bid));
                headerText4.setText(context.getResources().getString(R.string.item_ask));
                holder.callValue1.setText(NumberFormatter.formatDecimal(chain.getOptionPairs().get(index).getCall().getBid()));
                holder.putValue1.setText(NumberFormatter.formatDecimal(chain.getOptionPairs().get(index).getPut().getBid()));
                holder.callValue2.setText(NumberFormatter.formatDecimal(chain.getOptionPairs().get(index).getCall().getAsk()));
                holder.putValue2.setText(NumberFormatter.formatDecimal(chain.getOptionPairs().get(index).getPut().getAsk()));

                // Example: tapping the put ask cell gives tag PUT_ASK, so onClick passes isCall
                // false, isBid false and isOther false.
                holder.callValue1.setTag("CALL_BID");
                holder.putValue1.setTag("PUT_BID");
                holder.callValue2.setTag("CALL_ASK");
                holder.putValue2.setTag("PUT_ASK");
                break;

            // Last price and change. Change goes through formatNullable rather than formatDecimal.
            case 3:
                headerText1.setText(context.getResources().getString(R.string.item_last));
                headerText2.setText(context.getResources().getString(R.string.item_change));
                headerText3.setText(context.getResources().getString(R.string.item_last));
                headerText4.setText(context.getResources().getString(R.string.item_change));
                holder.callValue1.setText(NumberFormatter.formatDecimal(chain.getOptionPairs().get(index).getCall().getPrice()));
                holder.putValue1.setText(NumberFormatter.formatDecimal(chain.getOptionPairs().get(index).getPut().getPrice()));
                holder.callValue2.setText(NumberFormatter.formatNullable(chain.getOptionPairs().get(index).getCall().getChange()));
                holder.putValue2.setText(NumberFormatter.formatNullable(chain.getOptionPairs().get(index).getPut().getChange()));

                // Change is the only column colored by sign. The color set here is reset at the
                // start of every bind.
                holder.callValue2.setTextColor(ViewStyler.getChangeTextColor(context, chain.getOptionPairs().get(index).getCall().getChange()));
                holder.putValue2.setTextColor(ViewStyler.getChangeTextColor(context, chain.getOptionPairs().get(index).getPut().getChange()));
                break;

            // Open and previous close, both formatted with formatDecimal.
            case 5:
                headerText1.setText(context.getResources().getString(R.string.item_open));
                headerText2.setText(context.getResources().getString(R.string.item_p_close));
                headerText3.setText(context.getResources().getString(R.string.item_open));
                headerText4.setText(context.getResources().getString(R.string.item_p_close));
                holder.callValue1.setText(NumberFormatter.formatDecimal(chain.getOptionPairs().get(index).getCall().getOpen()));
                holder.putValue1.setText(NumberFormatter.formatDecimal(chain.getOptionPairs().get(index).getPut().getOpen()));
                holder.callValue2.setText(NumberFormatter.formatDecimal(chain.getOptionPairs().get(index).getCall().getPrevClose()));
                holder.putValue2.setText(NumberFormatter.formatDecimal(chain.getOptionPairs().get(index).getPut().getPrevClose()));
                break;

            case 7:
                headerText1.setText(context.getResources().getString(R.string.item_high));
                headerText2.setText(context.getResources().getString(R.string.item_low));
                headerText3.setText(context.getResources().getString(R.string.item_high));
                headerText4.setText(context.getResources().getString(R.string.item_low));
                holder.callValue1.setText(NumberFormatter.formatDecimal(chain.getOptionPairs().get(index).getCall().getHigh()));
                holder.putValue1.setText(NumberFormatter.formatDecimal(chain.getOptionPairs().get(index).getPut().getHigh()));
                holder.callValue2.setText(NumberFormatter.formatDecimal(chain.getOptionPairs().get(index).getCall().getLow()));
                holder.putValue2.setText(NumberFormatter.formatDecimal(chain.getOptionPairs().get(index).getPut().getLow()));
                break;

            // Volume and open interest go through formatNumber with the arguments 0, true, true
            // instead of formatDecimal.
            case 9:
                headerText1.setText(context.getResources().getString(R.string.item_volume));
                headerText2.setText(context.getResources().getString(R.string.item_open_interest));
                headerText3.setText(context.getResources().getString(R.string.item_volume));
                headerText4.setText(context.getResources().getString(R.string.item_open_interest));
                holder.callValue1.setText(NumberFormatter.formatNumber(chain.getOptionPairs().get(index).getCall().getVolume(), 0, true, true));
                holder.putValue1.setText(NumberFormatter.formatNumber(chain.getOptionPairs().get(index).getPut().getVolume(), 0, true, true));
                holder.callValue2.setText(NumberFormatter.formatNumber(chain.getOptionPairs().get(index).getCall().getOpenInterest(), 0, true, true));
                holder.putValue2.setText(NumberFormatter.formatNumber(chain.getOptionPairs().get(index).getPut().getOpenInterest(), 0, true, true));
                break;

            // Greeks are split across two modes: delta and gamma here, theta and vega in mode 13.
            case 11:
                headerText1.setText(context.getResources().getString(R.string.item_delta));
                headerText2.setText(context.getResources().getString(R.string.item_gamma));
                headerText3.setText(context.getResources().getString(R.string.item_delta));
                headerText4.setText(context.getResources().getString(R.string.item_gamma));
                holder.callValue1.setText(NumberFormatter.formatDecimal(chain.getOptionPairs().get(index).getCall().getDelta()));
                holder.putValue1.setText(NumberFormatter.formatDecimal(chain.getOptionPairs().get(index).getPut().getDelta()));
                holder.callValue2.setText(NumberFormatter.formatDecimal(chain.getOptionPairs().get(index).getCall().getGamma()));
                holder.putValue2.setText(NumberFormatter.formatDecimal(chain.getOptionPairs().get(index).getPut().getGamma()));
                break;

            case 13:
                headerText1.setText(context.getResources().getString(R.string.item_theta));
                headerText2.setText(context.getResources().getString(R.string.item_vega));
                headerText3.setText(context.getResources().getString(R.string.item_theta));
                headerText4.setText(context.getResources().getString(R.string.item_vega));
                holder.callValue1.setText(NumberFormatter.formatDecimal(chain.getOptionPairs().get(index).getCall().getTheta()));
                holder.putValue1.setText(NumberFormatter.formatDecimal(chain.getOptionPairs().get(index).getPut().getTheta()));
                holder.callValue2.setText(NumberFormatter.formatDecimal(chain.getOptionPairs().get(index).getCall().getVega()));
                holder.putValue2.setText(NumberFormatter.formatDecimal(chain.getOptionPairs().get(index).getPut().getVega()));
                break;

            // Rho has no partner field, so only the first cells are filled and both second cells
            // are hidden. headerText2 and headerText4 are not written here and keep the text from
            // the last bind in another mode.
            case 15:
                headerText1.setText(context.getResources().getString(R.string.item_rho));
                headerText3.setText(context.getResources().getString(R.string.item_rho));
                holder.callValue1.setText(NumberFormatter.formatDecimal(chain.getOptionPairs().get(index).getCall().getRho()));
                holder.putValue1.setText(NumberFormatter.formatDecimal(chain.getOptionPairs().get(index).getPut().getRho()));
                holder.callValue2.setVisibility(View.GONE);
                holder.putValue2.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Returns 15, the highest mode value bindRow handles; the handled modes are the odd numbers
     * from 1 to 15.
     */
    public int getModeCount(){
        return 15;
    }

    /**
     * Walks every pair and overwrites atmIndex whenever the pair's strike, rounded by roundTo(…,
     * 1), is at or below the chain's last price rounded the same way. The result is therefore the
     * last qualifying position in list order. Example: strikes 95, 100, 105 with last 101 match at
     * 0 and 1, so atmIndex is 1. With no match, atmIndex keeps its earlier value, which is -1 on a
     * new adapter.
     */
    private void updateAtmIndex() {
        int index = 0;
        for(OptionPair pair : chain.getOptionPairs()) {
            if(NumberFormatter.roundTo(pair.getStrike(), 1) <= NumberFormatter.roundTo(chain.getLast(), 1)) {
                atmIndex = index;
            }
            index++;
        }
    }

    @Override
    public OptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout; there is a single view type.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_quotes_options, parent, false);
        return new OptionViewHolder(v);
    }

    @Override
    public void onBindViewHolder(OptionViewHolder holder, final int index) {

        // The row index is stored as each value cell's id so onClick can report which pair was
        // tapped. It is set on every bind because holders move between positions.
        holder.callValue1.setId(index);
        holder.putValue1.setId(index);
        holder.callValue2.setId(index);
        holder.putValue2.setId(index);

        bindRow(index, holder);

        // The strike uses CurrencyFormatter's plain-number format and does not depend on
        // columnMode.
        holder.strikeValue.setText(CurrencyFormatter.INSTANCE.formatPlainNumber(chain.getOptionPairs().get(index).getStrike()));

        // The last-price marker shows only on the atmIndex row and is hidden on every other row,
        // because holders are reused.
        if(index == atmIndex) {
            holder.lastPriceText.setVisibility(View.VISIBLE);
        } else {
            holder.lastPriceText.setVisibility(View.GONE);
        }
        // Shading runs only when an at-the-money row exists; with atmIndex -1, row backgrounds are
        // left as they are. Rows at or before atmIndex shade the call side and clear the put side.
        if(atmIndex >= 0) {
            // When row 0 is itself the atmIndex row, it gets the same call-side shading as the
            // branch below.
            if(atmIndex == index && index == 0) {
                holder.callRow.setBackgroundColor(HtmlUtils.resolveColorInt(context,R.attr.option_chain_highlight));
                holder.putRow.setBackground(null);
            } else if(index <= atmIndex){
                holder.callRow.setBackgroundColor(HtmlUtils.resolveColorInt(context,R.attr.option_chain_highlight));
                holder.putRow.setBackground(null);
                if(index==0){
                    holder.callRow.setBackgroundColor(HtmlUtils.resolveColorInt(context,R.attr.option_chain_highlight));
                }
            }
            // When atmIndex is the next-to-last row, only the rows after atmIndex get the put side
            // highlighted.
            if(atmIndex+1 == chain.getOptionPairs().size()-1 && index > atmIndex) {
                holder.putRow.setBackgroundColor(HtmlUtils.resolveColorInt(context,R.attr.option_chain_highlight));
                holder.callRow.setBackground(null);
            }else if(index >= atmIndex+1) {
                holder.putRow.setBackgroundColor(HtmlUtils.resolveColorInt(context,R.attr.option_chain_highlight));
                holder.callRow.setBackground(null);
            }
        }


    }

    @Override
    public int getItemCount() {
        // One row per option pair, with no header row.
        return chain.getOptionPairs().size();
    }

    @Override
    public void onClick(View v) {
        // All four value cells share this listener. The tag set by bindRow decides the flags and
        // the id set in onBindViewHolder gives the row. CALL_BID sets isCall and isBid true,
        // PUT_BID sets only isBid, and OTHER sets only isOther.
        boolean isCall = v.getTag().equals("CALL_BID") || v.getTag().equals("CALL_ASK");
        boolean isBid = v.getTag().equals("CALL_BID") || v.getTag().equals("PUT_BID");
        boolean isOther = v.getTag().equals("OTHER");
        listener.onOptionClicked(v.getId(), isCall, isBid, isOther);
    }

    /**
     * Holds the cells of one row. The adapter itself is registered as the click listener of the
     * four value cells, so its onClick receives their taps.
     */
    public class OptionViewHolder extends RecyclerView.ViewHolder {
        final TextView callValue1;
        final TextView putValue1;
        final TextView callValue2;
        final TextView putValue2;
        final TextView strikeValue;
        final TextView lastPriceText;
        final View callRow;
        final View putRow;

        OptionViewHolder(View v) {
            super(v);
            callValue1 = v.findViewById(R.id.calls_option_1_value);
            callValue2 = v.findViewById(R.id.calls_option_2_value);
            callValue2.setTag(R.string.pii_tag);
            strikeValue = v.findViewById(R.id.strike_value);
            lastPriceText = v.findViewById(R.id.last_price_text);
            putValue1 = v.findViewById(R.id.puts_option_1_value);
            putValue2 = v.findViewById(R.id.puts_option_2_value);
            callRow = v.findViewById(R.id.calls_option_list_item);
            putRow = v.findViewById(R.id.puts_option_list_item);
            callValue1.setOnClickListener(OptionChainAdapter.this);
            callValue2.setOnClickListener(OptionChainAdapter.this);
            putValue1.setOnClickListener(OptionChainAdapter.this);
            putValue2.setOnClickListener(OptionChainAdapter.this);
        }
    }
}
