/*
 * A BaseAdapter of text rows built from ListItem2 items, inflating a caller-chosen layout for each
 * row. setSelectedPosition keeps at most one item marked checked and then refreshes the list.
 */
package com.dralevan.MobileBanking.evlaRo.adapter.quotes;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dralevan.MobileBanking.R;

import model.ListItem2;

import java.util.ArrayList;

public class TextSelectAdapter extends BaseAdapter {
    private final Context context;

    private final int itemLayoutId;

    private final ArrayList<ListItem2> items;

    /**
     * Unchecks every item, then checks the one at position. -1 leaves none checked, and any other
     * out-of-range value throws from get.
     */
    public void setSelectedPosition(int position){

        for(ListItem2 item : items){
            item.setChecked(false);
        }
        if(position == -1){
            //no-op
        }else{
            items.get(position).setChecked(true);
        }
        notifyDataSetChanged();
    }

    public TextSelectAdapter(Context context, int itemLayoutId, ArrayList<ListItem2> items){
        this.context = context;
        this.itemLayoutId = itemLayoutId;
        this.items = items;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is not reused. Only the text is
        // bound; the checked flag is not shown here.
        View row = LayoutInflater.from(context).inflate(itemLayoutId,null);
        TextView rowText = row.findViewById(R.id.text_indicator);
        rowText.setText(items.get(position).getText());
        return row;
    }
}
