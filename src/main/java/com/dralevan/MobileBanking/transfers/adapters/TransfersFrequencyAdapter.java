/*
 * Shows a list of frequency choices, one row per TransfersFrequencyListItem, each with its name
 * and a radio button. Selection lives in each item's mIsSelected flag, which getView copies onto
 * the button. Callers therefore change the selection by updating the items and notifying the
 * adapter.
 */
package com.dralevan.MobileBanking.transfers.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dralevan.MobileBanking.R;

import java.util.ArrayList;

public class TransfersFrequencyAdapter extends BaseAdapter {

    private ArrayList<TransfersFrequencyListItem> freqItems;
    private Context mContext;

    public TransfersFrequencyAdapter(Context context, ArrayList<TransfersFrequencyListItem> listItem) {
        mContext = context;
        freqItems = listItem;
    }

    @Override
    public int getCount() {
        return freqItems.size();
    }

    @Override
    public TransfersFrequencyListItem getItem(int position) {
        // Out-of-range positions throw from ArrayList.get.
        return freqItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FreqViewHolder holder = null;
        RelativeLayout rowView;

        if (convertView == null) {
            holder = new FreqViewHolder();
            LayoutInflater freqInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Rows are inflated with the parent and attach false, and the holder goes into the tag
            // for reuse.
            rowView = (RelativeLayout) freqInflater.inflate(R.layout.transfer_freq_items, parent, false);

            holder.freqText = (TextView) rowView.findViewById(R.id.transfer_freq_text);
            holder.radioButton = (RadioButton) rowView.findViewById(R.id.radioButton);
            convertView = rowView;
            convertView.setTag(holder);
        }
        else
            holder = (FreqViewHolder) convertView.getTag();

        holder.freqText.setText(getItem(position).mName);

        // The checked state is set both ways because a recycled row still carries the previous
        // item's state.
        if (getItem(position).mIsSelected)
            holder.radioButton.setChecked(true);
        else
            holder.radioButton.setChecked(false);

        return convertView;
    }

    public static class FreqViewHolder {
        TextView freqText;
        RadioButton radioButton;
    }
}
