/*
 * Adapts a list of GoalType to a spinner. getView reuses convertView when one is given, or
 * inflates layoutResId with the inflater passed in. It then writes the item's name into
 * textview_value. Only getView is overridden, so the dropdown rows come from ArrayAdapter's own
 * handling. Any failure while building a row is logged and rethrown.
 */
package com.dralevan.MobileBanking.evlaRo.managed.strategy;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dralevan.MobileBanking.R;

import java.util.List;

import app.account.support.Logger;
import app.portfolio.tier.GoalType;

/**
 * Spinner adapter for the goal purpose: shows the name of each GoalType in the view
 * textview_value of the given layout.
 */
public class GenericSpinnerAdapter extends ArrayAdapter<GoalType> {

    private final int layoutResId;
    /**
     * The same list is handed to super, and it is kept here to read rows by position.
     */
    private final List<GoalType> items;
    private final LayoutInflater inflater;

    public GenericSpinnerAdapter(Context context, int layoutResId, List<GoalType> items, LayoutInflater inflater) {
        super(context, layoutResId, items);

        this.layoutResId = layoutResId;
        this.items = items;
        this.inflater = inflater;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View rootView = convertView;
        try {
            if (rootView == null) {
                // attach is false because the spinner adds the returned row itself.
                rootView = inflater.inflate(layoutResId, parent, false);
            }

            // The layout must contain textview_value. Otherwise text is null and the next line
            // fails inside the try.
            TextView text = rootView.findViewById(R.id.textview_value);
            text.setText(items.get(position).getName());
        } catch (Exception e) {
            Logger.logException(e);
            // Any failure, such as a missing textview_value or a position outside the list, is
            // logged and then rethrown as an IllegalStateException that carries the position.
            throw new IllegalStateException("Could not bind choice row at position " + position, e);
        }
        return rootView;
    }
}
