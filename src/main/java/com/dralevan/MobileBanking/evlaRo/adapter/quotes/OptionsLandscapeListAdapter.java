/*
 * Fills a landscape RecyclerView with an option chain, one row per option pair: four call cells, a
 * strike cell and four put cells, whose content depends on displayMode. The full constructor runs
 * findHighlightIndex, which picks the last pair whose rounded strike is at or below the chain's
 * rounded last price. onBindViewHolder then shows the last-price marker on that row, shades the
 * call side up to it and shades the put side after it. bindColumnValues fills the row cells and
 * the column headers that sit outside the list, and tags each cell so onClick can tell a call or
 * put bid or ask from the other cells. Each bind replaces the cell IDs with the row position, and
 * onClick passes that position to the OptionChainListener together with the flags.
 */
package com.dralevan.MobileBanking.evlaRo.adapter.quotes;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.quotedetail.OptionChain;
import app.quotedetail.OptionPair;
import app.support.ViewStyler;
import app.util3.CurrencyFormatter;
import app.util3.HtmlUtils;
import app.util3.NumberFormatter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dralevan.MobileBanking.R;


/**
 * One adapter instance is the click listener for the value cells and strike cell of every row, so
 * a single onClick serves the whole list.
 */
public class OptionsLandscapeListAdapter extends RecyclerView.Adapter<OptionsLandscapeListAdapter.OptionViewHolder> implements View.OnClickListener {
    /**
     * Null when built with the one-argument constructor; getItemCount then reports 0, so no row is
     * ever bound.
     */
    private OptionChain optionChain;
    private final Context context;
    /**
     * Row of the highlighted pair, or -1 when none qualifies; only findHighlightIndex writes it,
     * once, from the full constructor.
     */
    private int highlightIndex = -1;
    private OptionChainListener listener;
    /**
     * Chooses the column set in bindColumnValues: 1, 9, 13 and 5 are handled. Any other value
     * leaves the cells' previous text in place and every tag set to OTHER.
     */
    private int displayMode;
    /**
     * Header views outside the list, shared by all rows and rewritten on every bind; left null by
     * the one-argument constructor.
     */
    private TextView callsHeader1, callsHeader2, callsHeader3, callsHeader4;
    private TextView putsHeader1, putsHeader2, putsHeader3, putsHeader4;

    /**
     * Leaves listener, headers and optionChain null and highlightIndex at -1.
     */
    public OptionsLandscapeListAdapter(Context context) {
        this.context = context;
    }

    /**
     * optionChain and its pair list must be non-null here, because findHighlightIndex iterates
     * them immediately.
     */
    public OptionsLandscapeListAdapter(Context context, OptionChainListener listener, OptionChain optionChain, int displayMode,
                                       TextView callsHeader1, TextView callsHeader2, TextView callsHeader3, TextView callsHeader4,
                                       TextView putsHeader1, TextView putsHeader2, TextView putsHeader3, TextView putsHeader4) {
        this.optionChain = optionChain;
        this.context = context;
        this.listener = listener;
        this.displayMode = displayMode;
        this.callsHeader1 = callsHeader1;
        this.callsHeader2 = callsHeader2;
        this.callsHeader3 = callsHeader3;
        this.callsHeader4 = callsHeader4;
        this.putsHeader1 = putsHeader1;
        this.putsHeader2 = putsHeader2;
        this.putsHeader3 = putsHeader3;
        this.putsHeader4 = putsHeader4;
        findHighlightIndex();
    }

    @Override
    public OptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_quotes_options_landscape, parent, false);
        return new OptionViewHolder(itemView);
    }

    /**
     * Returns 15 whatever the item count is.
     */
    public int getVisibleRowCount() {
        return 15;
    }

    @Override
    public void onClick(View view) {
        // The three flags come from the tag that bindColumnValues put on the cell. For example,
        // CALL_BID sets isCall and isBid, PUT_ASK leaves all three false, and OTHER sets only
        // isOthers.
        boolean isCall = false;
        boolean isBid = false;
        boolean isOthers = false;

        if("CALL_BID".equals(view.getTag()) || "CALL_ASK".equals(view.getTag())){
            isCall = true;
        }

        if("CALL_BID".equals(view.getTag()) || "PUT_BID".equals(view.getTag())){
            isBid = true;
        }


        if("OTHER".equals(view.getTag())){
            isOthers = true;
        }

        // With the one-argument constructor there is no listener, and the click is dropped.
        if(listener != null){
            // view.getId() is the row position written by onBindViewHolder, not a layout ID.
            listener.onOptionClicked(view.getId(), isCall, isBid, isOthers);
        }

    }

    /**
     * Built once per inflated row and reused across positions, so every bind must overwrite all
     * state that varies between rows.
     */
    public class OptionViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.calls_option_1_value)   TextView callsOption1Value;
        @BindView(R.id.calls_option_2_value)   TextView callsOption2Value;
        @BindView(R.id.calls_option_3_value)   TextView callsOption3Value;
        @BindView(R.id.calls_option_4_value)   TextView callsOption4Value;
        @BindView(R.id.strike_value)           TextView strikeOptionValue;
        @BindView(R.id.last_price_text)        TextView lastPrice;
        @BindView(R.id.puts_option_1_value)    TextView putsOption1Value;
        @BindView(R.id.puts_option_2_value)    TextView putsOption2Value;
        @BindView(R.id.puts_option_3_value)    TextView putsOption3Value;
        @BindView(R.id.puts_option_4_value)    TextView putsOption4Value;
        @BindView(R.id.calls_option_list_item) View callsOptionListItemView;
        @BindView(R.id.puts_option_list_item)  View putsOptionListItemView;
        @BindView(R.id.strike_list_item)       View strikeListItemView;
        /**
         * Captured right after binding, before any setTextColor call, so modes 9 and 5 can undo
         * the change-based colours that mode 1 puts on the fourth column of a recycled row.
         */
        final ColorStateList callsOption4DefaultColors;
        final ColorStateList putsOption4DefaultColors;

        OptionViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            callsOption4DefaultColors = callsOption4Value.getTextColors();
            putsOption4DefaultColors = putsOption4Value.getTextColors();

            // The eight value cells and the strike cell report to the adapter; the last-price text
            // and the two side containers do not.
            callsOption1Value.setOnClickListener(OptionsLandscapeListAdapter.this);
            callsOption2Value.setOnClickListener(OptionsLandscapeListAdapter.this);
            callsOption3Value.setOnClickListener(OptionsLandscapeListAdapter.this);
            callsOption4Value.setOnClickListener(OptionsLandscapeListAdapter.this);
            putsOption1Value.setOnClickListener(OptionsLandscapeListAdapter.this);
            putsOption2Value.setOnClickListener(OptionsLandscapeListAdapter.this);
            putsOption3Value.setOnClickListener(OptionsLandscapeListAdapter.this);
            putsOption4Value.setOnClickListener(OptionsLandscapeListAdapter.this);
            strikeListItemView.setOnClickListener(OptionsLandscapeListAdapter.this);

        }
    }

    @Override
    public void onBindViewHolder(OptionViewHolder holder, int position) {

        // Replacing the layout IDs with the position lets onClick report the row. The holder
        // fields still point at the right views, because ButterKnife.bind resolved them in the
        // constructor.
        holder.callsOption1Value.setId(position);
        holder.putsOption1Value.setId(position);
        holder.strikeListItemView.setId(position);
        holder.callsOption2Value.setId(position);
        holder.putsOption2Value.setId(position);
        holder.callsOption3Value.setId(position);
        holder.putsOption3Value.setId(position);
        holder.callsOption4Value.setId(position);
        holder.putsOption4Value.setId(position);
        bindColumnValues(position, holder);
        // The strike is read from the same pair index as the column values.
        holder.strikeOptionValue.setText(CurrencyFormatter.INSTANCE.formatPlainNumber((optionChain.getOptionPairs().get(position).getStrike())));

        // Set on every bind, because a recycled holder may still show the marker from its previous
        // position.
        if (position == highlightIndex) {
            holder.lastPrice.setVisibility(View.VISIBLE);
        } else {
            holder.lastPrice.setVisibility(View.GONE);
        }

        // When highlightIndex is -1, no background is set at all, so a row keeps whatever
        // backgrounds it already had.
        if (highlightIndex >= 0) {
            // Row 0 always gets the call side highlighted; when it is also the highlight row, its
            // put side is cleared.
            if (highlightIndex == position && position == 0) {
                holder.callsOptionListItemView.setBackgroundColor(HtmlUtils.resolveColorInt(context, R.attr.option_chain_highlight));
                holder.putsOptionListItemView.setBackground(null);
            } else {
                // Worked case with highlightIndex 3: rows 0 to 3 shade the call side and clear the
                // put side. Rows 4 onward take one of the branches below, both of which shade the
                // put side and clear the call side.
                if (position <= highlightIndex) {
                    holder.callsOptionListItemView.setBackgroundColor(HtmlUtils.resolveColorInt(context, R.attr.option_chain_highlight));
                    holder.putsOptionListItemView.setBackground(null);
                }
                if (position == 0) {
                    holder.callsOptionListItemView.setBackgroundColor(HtmlUtils.resolveColorInt(context, R.attr.option_chain_highlight));
                }
            }
            // Example: with 10 pairs and highlightIndex 8, only row 9 shades its put side and
            // clears its call side.
            if ((highlightIndex + 1 == (optionChain.getOptionPairs().size() - 1)) && (highlightIndex < position)){
                holder.putsOptionListItemView.setBackgroundColor(HtmlUtils.resolveColorInt(context, R.attr.option_chain_highlight));
                holder.callsOptionListItemView.setBackground(null);
            }
            else if (position >= highlightIndex + 1) {
                holder.putsOptionListItemView.setBackgroundColor(HtmlUtils.resolveColorInt(context, R.attr.option_chain_highlight));
                holder.callsOptionListItemView.setBackground(null);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 when the chain or its pair list is null, so onBindViewHolder never reads a
        // missing list.
        int itemCount = 0;
        if (optionChain != null && optionChain.getOptionPairs() != null) {
            itemCount = optionChain.getOptionPairs().size();
        }
        return itemCount;
    }

    private void bindColumnValues(int position, OptionViewHolder holder) {

        // Every cell is reset to OTHER first, so a holder recycled from a mode 1 bind does not
        // keep a CALL_BID or PUT_ASK tag under another mode.
        holder.callsOption1Value.setTag("OTHER");
        holder.putsOption1Value.setTag("OTHER");
        holder.callsOption2Value.setTag("OTHER");
        holder.putsOption2Value.setTag("OTHER");
        holder.callsOption3Value.setTag("OTHER");
        holder.putsOption3Value.setTag("OTHER");
        holder.callsOption4Value.setTag("OTHER");
        holder.putsOption4Value.setTag("OTHER");
        holder.strikeListItemView.setTag("OTHER");

        // There is no default branch. An unhandled mode keeps the previous text, visibility and
        // colours, with every cell tagged OTHER.
        switch (displayMode) {
            // bid / ask / last / change
            case 1:
                // The fourth column is made visible again because mode 13 hides it on the same
                // recycled holders. Modes 9 and 5 restore it as well.
                holder.callsOption4Value.setVisibility(View.VISIBLE);
                holder.putsOption4Value.setVisibility(View.VISIBLE);
                // The shared headers are rewritten on each row bind, so they always show the
                // labels of the mode used by the most recent bind.
                callsHeader1.setText(context.getResources().getString(R.string.item_bid));
                callsHeader2.setText(context.getResources().getString(R.string.item_ask));
                callsHeader3.setText(context.getResources().getString(R.string.item_last));
                callsHeader4.setText(context.getResources().getString(R.string.item_change));

                putsHeader1.setText(context.getResources().getString(R.string.item_bid));
                putsHeader2.setText(context.getResources().getString(R.string.item_ask));
                putsHeader3.setText(context.getResources().getString(R.string.item_last));
                putsHeader4.setText(context.getResources().getString(R.string.item_change));

                holder.callsOption1Value.setText(NumberFormatter.formatDecimal(optionChain.getOptionPairs().get(position).getCall().getBid()));
                holder.putsOption1Value.setText(NumberFormatter.formatDecimal(optionChain.getOptionPairs().get(position).getPut().getBid()));

                holder.callsOption2Value.setText(NumberFormatter.formatDecimal(optionChain.getOptionPairs().get(position).getCall().getAsk()));
                holder.putsOption2Value.setText(NumberFormatter.formatDecimal(optionChain.getOptionPairs().get(position).getPut().getAsk()));

                holder.callsOption3Value.setText(NumberFormatter.formatDecimal(optionChain.getOptionPairs().get(position).getCall().getPrice()));
                holder.putsOption3Value.setText(NumberFormatter.formatDecimal(optionChain.getOptionPairs().get(position).getPut().getPrice()));

                // Change goes through formatNullable, while the other columns use formatDecimal.
                holder.callsOption4Value.setText(NumberFormatter.formatNullable(optionChain.getOptionPairs().get(position).getCall().getChange()));
                holder.putsOption4Value.setText(NumberFormatter.formatNullable(optionChain.getOptionPairs().get(position).getPut().getChange()));

                // The colour follows each side's own change value, so calls and puts on one row
                // can differ.
                holder.callsOption4Value.setTextColor(ViewStyler.getChangeTextColor(context, optionChain.getOptionPairs().get(position).getCall().getChange()));
                holder.putsOption4Value.setTextColor(ViewStyler.getChangeTextColor(context, optionChain.getOptionPairs().get(position).getPut().getChange()));

                // Only this mode gives cells bid or ask tags; columns 3 and 4 stay OTHER, and in
                // every other mode all cells report isOthers.
                holder.callsOption1Value.setTag("CALL_BID");
                holder.putsOption1Value.setTag("PUT_BID");

                holder.callsOption2Value.setTag("CALL_ASK");
                holder.putsOption2Value.setTag("PUT_ASK");

                holder.callsOption3Value.setTag("OTHER");
                holder.putsOption3Value.setTag("OTHER");

                holder.callsOption4Value.setTag("OTHER");
                holder.putsOption4Value.setTag("OTHER");

                break;
            // volume / open interest / delta / gamma
            case 9:

                // Volume, open interest, delta and gamma.
                callsHeader1.setText(context.getResources().getString(R.string.item_volume));
                callsHeader2.setText(context.getResources().getString(R.string.item_open_interest));
                callsHeader3.setText(context.getResources().getString(R.string.item_delta));
                callsHeader4.setText(context.getResources().getString(R.string.item_gamma));

                putsHeader1.setText(context.getResources().getString(R.string.item_volume));
                putsHeader2.setText(context.getResources().getString(R.string.item_open_interest));
                putsHeader3.setText(context.getResources().getString(R.string.item_delta));
                putsHeader4.setText(context.getResources().getString(R.string.item_gamma));

                // Volume and open interest go through formatNumber with arguments 0, true, true;
                // delta and gamma use formatDecimal.
                holder.callsOption1Value.setText(NumberFormatter.formatNumber(optionChain.getOptionPairs().get(position).getCall().getVolume(), 0, true, true));
                holder.putsOption1Value.setText(NumberFormatter.formatNumber(optionChain.getOptionPairs().get(position).getPut().getVolume(), 0, true, true));

                holder.callsOption2Value.setText(NumberFormatter.formatNumber(optionChain.getOptionPairs().get(position).getCall().getOpenInterest(), 0, true, true));
                holder.putsOption2Value.setText(NumberFormatter.formatNumber(optionChain.getOptionPairs().get(position).getPut().getOpenInterest(), 0, true, true));

                holder.callsOption3Value.setText(NumberFormatter.formatDecimal(optionChain.getOptionPairs().get(position).getCall().getDelta()));
                holder.putsOption3Value.setText(NumberFormatter.formatDecimal(optionChain.getOptionPairs().get(position).getPut().getDelta()));

                holder.callsOption4Value.setText(NumberFormatter.formatDecimal(optionChain.getOptionPairs().get(position).getCall().getGamma()));
                holder.putsOption4Value.setText(NumberFormatter.formatDecimal(optionChain.getOptionPairs().get(position).getPut().getGamma()));
                // Restores the fourth column that mode 13 hides and the default colours that mode
                // 1 replaces, since the holder may come from either mode.
                holder.callsOption4Value.setVisibility(View.VISIBLE);
                holder.putsOption4Value.setVisibility(View.VISIBLE);
                holder.callsOption4Value.setTextColor(holder.callsOption4DefaultColors);
                holder.putsOption4Value.setTextColor(holder.putsOption4DefaultColors);


                break;
            // theta / vega / rho, fourth column hidden
            case 13:

                // The fourth headers are not written here, so they keep the text of the previous
                // mode while the fourth column is hidden.
                callsHeader1.setText(context.getResources().getString(R.string.item_theta));
                callsHeader2.setText(context.getResources().getString(R.string.item_vega));
                callsHeader3.setText(context.getResources().getString(R.string.item_rho));

                putsHeader1.setText(context.getResources().getString(R.string.item_theta));
                putsHeader2.setText(context.getResources().getString(R.string.item_vega));
                putsHeader3.setText(context.getResources().getString(R.string.item_rho));

                // Hidden with GONE, so these cells take no space; modes 1, 9 and 5 set them
                // VISIBLE again.
                holder.callsOption4Value.setVisibility(View.GONE);
                holder.putsOption4Value.setVisibility(View.GONE);

                // Column 4 keeps its earlier text and colour, but is hidden.
                holder.callsOption1Value.setText(NumberFormatter.formatDecimal((optionChain.getOptionPairs().get(position).getCall().getTheta())));
                holder.putsOption1Value.setText(NumberFormatter.formatDecimal((optionChain.getOptionPairs().get(position).getPut().getTheta())));

                holder.callsOption2Value.setText(NumberFormatter.formatDecimal((optionChain.getOptionPairs().get(position).getCall().getVega())));
                holder.putsOption2Value.setText(NumberFormatter.formatDecimal((optionChain.getOptionPairs().get(position).getPut().getVega())));

                holder.callsOption3Value.setText(NumberFormatter.formatDecimal((optionChain.getOptionPairs().get(position).getCall().getRho())));
                holder.putsOption3Value.setText(NumberFormatter.formatDecimal((optionChain.getOptionPairs().get(position).getPut().getRho())));

                break;

            // open / previous close / high / low
            case 5:

                // Open, previous close, high and low.
                callsHeader1.setText(context.getResources().getString(R.string.item_open));
                callsHeader2.setText(context.getResources().getString(R.string.item_p_close));
                callsHeader3.setText(context.getResources().getString(R.string.item_high));
                callsHeader4.setText(context.getResources().getString(R.string.item_low));

                putsHeader1.setText(context.getResources().getString(R.string.item_open));
                putsHeader2.setText(context.getResources().getString(R.string.item_p_close));
                putsHeader3.setText(context.getResources().getString(R.string.item_high));
                putsHeader4.setText(context.getResources().getString(R.string.item_low));

                holder.callsOption1Value.setText(NumberFormatter.formatDecimal((optionChain.getOptionPairs().get(position).getCall().getOpen())));
                holder.putsOption1Value.setText(NumberFormatter.formatDecimal((optionChain.getOptionPairs().get(position).getPut().getOpen())));

                holder.callsOption2Value.setText(NumberFormatter.formatDecimal((optionChain.getOptionPairs().get(position).getCall().getPrevClose())));
                holder.putsOption2Value.setText(NumberFormatter.formatDecimal((optionChain.getOptionPairs().get(position).getPut().getPrevClose())));

                holder.callsOption3Value.setText(NumberFormatter.formatDecimal((optionChain.getOptionPairs().get(position).getCall().getHigh())));
                holder.putsOption3Value.setText(NumberFormatter.formatDecimal((optionChain.getOptionPairs().get(position).getPut().getHigh())));

                holder.callsOption4Value.setText(NumberFormatter.formatDecimal((optionChain.getOptionPairs().get(position).getCall().getLow())));
                holder.putsOption4Value.setText(NumberFormatter.formatDecimal((optionChain.getOptionPairs().get(position).getPut().getLow())));
                holder.callsOption4Value.setVisibility(View.VISIBLE);
                holder.putsOption4Value.setVisibility(View.VISIBLE);
                // Same restore as mode 9, because a mode 1 bind may have tinted this recycled
                // holder's fourth column.
                holder.callsOption4Value.setTextColor(holder.callsOption4DefaultColors);
                holder.putsOption4Value.setTextColor(holder.putsOption4DefaultColors);

                break;
        }
    }

    /**
     * Scans all pairs and keeps the last index, in list order, whose rounded strike is at or below
     * the rounded last price, so a later match overrides an earlier one. Example, using values
     * that roundTo leaves unchanged: strikes 90, 95, 100 and 105 with last 101 give index 2. If no
     * strike qualifies, highlightIndex stays -1.
     */
    private void findHighlightIndex() {
        int index = 0;
        for(OptionPair optionPair : optionChain.getOptionPairs()) {
            // Both sides are rounded with roundTo(…, 1) before comparing, so a strike and a last
            // price that are equal after rounding count as at or below.
            if ((NumberFormatter.roundTo(optionPair.getStrike(), 1)) <= (NumberFormatter.roundTo(optionChain.getLast(), 1))) {
                highlightIndex = index;
            }
            index++;
        }
    }

    /**
     * Only stores the mode; rows already on screen keep their old columns until the caller has
     * them rebound.
     */
    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
    }
}
