package com.dralevan.MobileBanking.transfers.adapters;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * Lists the ways a recurring transfer can end, one text row each; getItem gives the chosen text.
 */
public class TransfersEndListAdapter extends ArrayAdapter<String> {

    public TransfersEndListAdapter(Context context, List<String> items) {
        super(context, android.R.layout.simple_list_item_1, items);
    }
}
