package com.dralevan.MobileBanking.activity.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dralevan.MobileBanking.R;

import java.util.List;

/**
 * Shows deposit detail values next to labels from the activity_deposit_details array. The labels
 * are matched by position, so items must not outnumber the labels.
 */
public class DepositDetailsAdapter extends BaseAdapter {

    private Context context;
    private String[] detailLabels;
    private List<String> items;

    public DepositDetailsAdapter(Context context, List<String> items) {
        super();
        this.items = items;
        this.context = context;
        this.detailLabels = context.getResources().getStringArray(R.array.activity_deposit_details);

    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {

        // A row is inflated only when none is recycled; text is bound for this position either
        // way, so a recycled convertView does not keep the text of the row it was built for.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.activity_deposit_details_list_item, viewGroup, false);
        }

        TextView valueView = convertView.findViewById(R.id.activity_depositdetails_value);
        TextView labelView = convertView.findViewById(R.id.activity_depositdetails);

        valueView.setText(items.get(i));
        labelView.setText(detailLabels[i]);

        return convertView;
    }
}
