/*
 * Binds each RiskTolerance name into the textview_value view of a row, reusing the recycled row
 * when present and otherwise inflating layoutResId with the injected inflater. Only getView is
 * overridden here, and unlike the TimeHorizon adapter it sets no content description.
 */
package ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dralevan.MobileBanking.R;

import java.util.List;

import app.account.support.Logger;

import app.portfolio.model.RiskTolerance;

/**
 * Spinner adapter that shows the name of each RiskTolerance in the view textview_value.
 */
public class SurveyChoiceAdapter extends ArrayAdapter<RiskTolerance> {

    private final int layoutResId;
    private final List<RiskTolerance> items;
    private final LayoutInflater inflater;

    public SurveyChoiceAdapter(Context context, int layoutResId, List<RiskTolerance> items, LayoutInflater inflater) {
        super(context,layoutResId, items);

        this.layoutResId = layoutResId;
        this.items = items;
        this.inflater = inflater;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View rootView = convertView;
        try {
            if (rootView == null) {
                rootView = inflater.inflate(layoutResId, parent, false);
            }

            // An out-of-range position throws IndexOutOfBoundsException here, which the catch
            // below logs and wraps.
            RiskTolerance item = items.get(position);

            TextView text = rootView.findViewById(R.id.textview_value);
            text.setText(item.getName());
        } catch (Exception e) {
            Logger.logException(e);
            // Logging happens before the rethrow so the failure is recorded, and the
            // IllegalStateException carries both the position and the original cause.
            throw new IllegalStateException("Unable to build row at position " + position, e);
        }
        return rootView;
    }
}
