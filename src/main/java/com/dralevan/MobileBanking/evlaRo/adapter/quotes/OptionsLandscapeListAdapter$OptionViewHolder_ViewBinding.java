/*
 * Binds and releases the views of one OptionViewHolder row. The constructor looks up thirteen
 * views in the inflated row by their layout IDs and stores them in the holder's fields. unbind()
 * sets those same fields back to null. findRequiredView and findRequiredViewAsType throw when a
 * view is absent or has another type, and the quoted field name appears in that message. Each
 * binding can be released once; a second unbind() throws.
 */
package com.dralevan.MobileBanking.evlaRo.adapter.quotes;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralevan.MobileBanking.R;

public class OptionsLandscapeListAdapter$OptionViewHolder_ViewBinding implements Unbinder {
    /**
     * Holds the holder being bound until unbind() runs; null afterwards marks the binding as
     * already released.
     */
    private OptionsLandscapeListAdapter.OptionViewHolder target;

    /**
     * Runs from ButterKnife.bind inside the OptionViewHolder constructor, before the adapter
     * replaces these views' IDs with row positions, so the lookups still find the layout IDs.
     */
    public OptionsLandscapeListAdapter$OptionViewHolder_ViewBinding(OptionsLandscapeListAdapter.OptionViewHolder target, View source) {
        this.target = target;

        target.callsOption1Value = Utils.findRequiredViewAsType(source, R.id.calls_option_1_value, "field 'callsOption1Value'", TextView.class);
        target.callsOption2Value = Utils.findRequiredViewAsType(source, R.id.calls_option_2_value, "field 'callsOption2Value'", TextView.class);
        target.callsOption3Value = Utils.findRequiredViewAsType(source, R.id.calls_option_3_value, "field 'callsOption3Value'", TextView.class);
        target.callsOption4Value = Utils.findRequiredViewAsType(source, R.id.calls_option_4_value, "field 'callsOption4Value'", TextView.class);
        target.strikeOptionValue = Utils.findRequiredViewAsType(source, R.id.strike_value, "field 'strikeOptionValue'", TextView.class);
        target.lastPrice = Utils.findRequiredViewAsType(source, R.id.last_price_text, "field 'lastPrice'", TextView.class);
        target.putsOption1Value = Utils.findRequiredViewAsType(source, R.id.puts_option_1_value, "field 'putsOption1Value'", TextView.class);
        target.putsOption2Value = Utils.findRequiredViewAsType(source, R.id.puts_option_2_value, "field 'putsOption2Value'", TextView.class);
        target.putsOption3Value = Utils.findRequiredViewAsType(source, R.id.puts_option_3_value, "field 'putsOption3Value'", TextView.class);
        target.putsOption4Value = Utils.findRequiredViewAsType(source, R.id.puts_option_4_value, "field 'putsOption4Value'", TextView.class);
        target.callsOptionListItemView = Utils.findRequiredView(source, R.id.calls_option_list_item, "field 'callsOptionListItemView'");
        target.putsOptionListItemView = Utils.findRequiredView(source, R.id.puts_option_list_item, "field 'putsOptionListItemView'");
        target.strikeListItemView = Utils.findRequiredView(source, R.id.strike_list_item, "field 'strikeListItemView'");
    }

    @Override
    public void unbind() {
        OptionsLandscapeListAdapter.OptionViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the reference before nulling the fields means a repeat call fails at the check
        // above and leaves the holder untouched.
        this.target = null;

        target.callsOption1Value = null;
        target.callsOption2Value = null;
        target.callsOption3Value = null;
        target.callsOption4Value = null;
        target.strikeOptionValue = null;
        target.lastPrice = null;
        target.putsOption1Value = null;
        target.putsOption2Value = null;
        target.putsOption3Value = null;
        target.putsOption4Value = null;
        target.callsOptionListItemView = null;
        target.putsOptionListItemView = null;
        target.strikeListItemView = null;
    }
}
