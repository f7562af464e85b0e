/*
 * Supplies a list-style widget with one row per strategy type, showing each strategy's description
 * and image resource from the list given at construction.
 */
package com.dralevan.MobileBanking.evlaRo.adapter.trades;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dralevan.MobileBanking.R;

import java.util.ArrayList;

import app.trading.OptionStrategy;

public class StrategyTypeAdapter extends BaseAdapter {

    private final Context context;
    private final ArrayList<OptionStrategy> strategyTypes;

    public StrategyTypeAdapter(Context context, ArrayList<OptionStrategy> strategyTypes) {
        this.context = context;
        this.strategyTypes = strategyTypes;
    }

    @Override
    public int getCount() {
        return strategyTypes.size();
    }

    @Override
    public Object getItem(int position) {
        return strategyTypes.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids move with the items if the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A recycled row is reused when one is offered; otherwise list_trades_strategytype is
        // inflated. In both cases both views are rewritten, so no stale content remains.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_trades_strategytype, null);
        }

        TextView strategyname = (TextView) convertView.findViewById(R.id.text_strategytype_name);
        ImageView strategyImage = (ImageView) convertView.findViewById(R.id.img_strategy_choose);
        OptionStrategy strategy = strategyTypes.get(position);
        strategyname.setText(strategy.getDescription());
        strategyImage.setImageResource(strategy.getImageSourceId());

        return convertView;
    }
}
