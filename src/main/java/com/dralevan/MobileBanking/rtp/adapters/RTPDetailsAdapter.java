/*
 * Fills an AdapterView with SummaryItem rows, choosing the row layout from each item's field.
 * setItems swaps the whole backing list and triggers a redraw. isEnabled defers to each item, so
 * disabled rows don't respond to selection. getView inflates a fresh row on every call and never
 * reuses convertView. FROM and TOMY fill the generic row, SENDDATE and DELIVERY replace it with
 * their own layouts, and any other field gets the generic row unfilled.
 */
package com.dralevan.MobileBanking.rtp.adapters;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.payment.SummaryItem;

import com.dralevan.MobileBanking.R;

import app.util3.HtmlUtils;

import java.util.ArrayList;

public class RTPDetailsAdapter extends BaseAdapter{

    /**
     * Not final, because setItems replaces the reference; the list is used as passed in.
     */
    private ArrayList<SummaryItem> items;

    private final Context context;

    public RTPDetailsAdapter(ArrayList<SummaryItem> items, Context context) {
        this.items = items;
        this.context = context;
    }

    public void setItems(ArrayList<SummaryItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // items must be non-null, since size() is called on it directly.
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row id is just the position, so ids don't follow an item across setItems.
        return i;
    }

    @Override
    public boolean isEnabled(int position) {
        return ((SummaryItem)getItem(position)).isEnabled();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        SummaryItem item = (SummaryItem)getItem(position);

        // This generic row is the result for FROM and TOMY and for any field not handled below.
        View view = inflater.inflate(R.layout.rtp_details_screen_list_item, parent, false);

        if (item.getField() == SummaryItem.SummaryField.FROM || item.getField() == SummaryItem.SummaryField.TOMY) {
            TextView displayType = view.findViewById(R.id.textView_amount_screen_details_type);
            // The type label is the field's own value in upper case, so a value of "From" shows as
            // "FROM".
            displayType.setText(item.getField().getValue().toUpperCase());

            TextView displayValue = view.findViewById(R.id.textView_amount_screen_details_value);
            displayValue.setText(item.getLabel());

            // The sub-value line is made visible and filled only when value3 is non-null.
            if (item.getValue3() != null) {
                TextView displaySubValue = view.findViewById(R.id.textView_amount_screen_details_subvalue);
                displaySubValue.setVisibility(View.VISIBLE);
                displaySubValue.setText(item.getValue3());
            }
        }

        if (item.getField() == SummaryItem.SummaryField.SENDDATE) {
            // Swaps in the calendar layout and discards the generic row inflated above.
            view = inflater.inflate(R.layout.rtp_details_screen_list_item_calander, parent, false);

            TextView displaySubValue = view.findViewById(R.id.textView_amount_screen_delivery_date);
            LinearLayout layoutCalendar = view.findViewById(R.id.lnrv_calendar);

            // A label containing the today text is replaced by the send-now string; any other
            // label is shown as is.
            String toShow = item.getLabel().contains(context.getString(R.string.today_text)) ? context.getString(R.string.send_money_now) : item.getLabel();

            String beforeSetting = context.getString(R.string.rtp_delivery_date_send_text) + " " + toShow;
            String descriptionText = beforeSetting + " " + context.getString(R.string.rtp_delivery_date_change_text);
            Spannable spannable = new SpannableString(beforeSetting + " " + context.getString(R.string.rtp_delivery_date_change_text));

            // Link colour covers the range from the end of beforeSetting to the end of the text,
            // which is the space plus the change text; with a 20-character beforeSetting and 27
            // characters in all, characters 20 to 26 are tinted.
            spannable.setSpan(new ForegroundColorSpan(HtmlUtils.resolveColorInt(context, R.attr.textColorLink)), beforeSetting.length(), descriptionText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            displaySubValue.setText(spannable);
            // Screen readers get the unstyled sentence followed by the literal word "button" on
            // the calendar container.
            layoutCalendar.setContentDescription(descriptionText + " " + "button");
        }

        if (item.getField() == SummaryItem.SummaryField.DELIVERY) {
            view = inflater.inflate(R.layout.rtp_details_screen_list_item_speed, parent, false);

            TextView displaySubValue = view.findViewById(R.id.textView_amount_screen_delivery_speed);
            displaySubValue.setText(item.getLabel());

            // The three-day standard label gets its dedicated accessibility string; any other
            // speed is read exactly as shown.
            if (item.getLabel().equals(context.getString(R.string.delivery_three_day_standard))) {
                displaySubValue.setContentDescription(context.getString(R.string.delivery_three_day_standard_accessibility));
            } else {
                displaySubValue.setContentDescription(item.getLabel());
            }
        }

        return view;
    }

}
