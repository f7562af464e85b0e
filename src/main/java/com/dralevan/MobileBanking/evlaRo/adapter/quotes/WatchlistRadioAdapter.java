/*
 * Lists watchlists as rows with a radio button each and keeps at most one item checked. The first
 * time row 0 is built, it is checked automatically. After that, a tap on a radio or on its row
 * checks that radio, whose listener marks the matching item checked, clears the rest and redraws
 * the list.
 */
package com.dralevan.MobileBanking.evlaRo.adapter.quotes;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dralevan.MobileBanking.R;

import model.ListItem2;

import java.util.List;

public class WatchlistRadioAdapter extends BaseAdapter{

    private final Context context;
    private final List<ListItem2> items;
    /**
     * True until the first selectPosition call, so the automatic selection of row 0 happens once
     * per adapter.
     */
    private boolean selectFirstPending;


    public WatchlistRadioAdapter(Context context, List<ListItem2> items){
        this .context = context;
        this.items = items;
        this.selectFirstPending = true;
    }

    /**
     * Clears every checked flag, checks the item at position unless position is -1, ends the
     * pending first selection and refreshes the list.
     */
    private void selectPosition(int position) {

        for (ListItem2 item : items) {
            item.setChecked(false);
        }


        if(position == -1){
            //no-op
        }else{
            items.get(position).setChecked(true);
        }

        selectFirstPending = false;
        notifyDataSetChanged();
    }

    private void onRadioChecked(CompoundButton buttonView, boolean isChecked) {
        // The radio's id is its row position, set in getView, so it serves as the item index.
        selectPosition(buttonView.getId());
    }

    private static void checkRadio(View rowView){
        ((RadioButton)rowView.getTag()).setChecked(true);
    }

    @Override
    public ListItem2 getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public int getCount() {
        return items.size();
    }

    public List<ListItem2> getItems() {
        return items;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = LayoutInflater.from(context).inflate(R.layout.list_custom_dialog_watchlist,null);

        View tvOrder = row.findViewById(R.id.watchlist_item_view);
        TextView tv = row.findViewById(R.id.text_dialog_name);
        //The row view's tag holds this radio button
        RadioButton rb = row.findViewById(R.id.rb_dialog_item);

        tv.setText(items.get(position).getText());
        tvOrder.setTag(rb);

        // The id carries the position for onRadioChecked; the radio's tag holds the item's tag.
        rb.setId(position);
        rb.setTag(items.get(position).getTag());
        // On first display, row 0 is checked and recorded in the items; every other bind shows the
        // stored flag.
        if(position==0 && selectFirstPending){
            rb.setChecked(true);
            selectPosition(position);
        }else{
            rb.setChecked(items.get(position).isChecked());
        }

        // Attached after setChecked, so setting the initial state above does not call
        // onRadioChecked.
        rb.setOnCheckedChangeListener(//create listeners and assigns them to the radio button.
                (buttonView, isChecked) -> onRadioChecked(buttonView,isChecked));

        // Tapping the row view checks its radio, which fires the listener above.
        tvOrder.setOnClickListener(v -> {checkRadio(v);});

        return row;

    }
}
