/*
 * Adapter that binds each TimeHorizon into the textview_value view of a row, setting its name as
 * the text and its description as the content description for screen readers. It reuses the
 * recycled row when one is given and otherwise inflates layoutResId; any binding failure is logged
 * and rethrown.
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

import app.portfolio.tier.TimeHorizon;

public class AccessibleChoiceAdapter extends ArrayAdapter<TimeHorizon> {

    private final int layoutResId;
    private final List<TimeHorizon> items;
    private final LayoutInflater inflater;

    public AccessibleChoiceAdapter(Context context, int layoutResId, List<TimeHorizon> items, LayoutInflater inflater) {
        super(context,layoutResId, items);

        this.layoutResId = layoutResId;
        this.items = items;
        this.inflater = inflater;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View rootView = convertView;
        try {
            // Inflates without attaching to parent because the AdapterView adds the returned row
            // to parent itself.
            if (rootView == null) {
                rootView = inflater.inflate(layoutResId, parent, false);
            }

            TimeHorizon horizon = items.get(position);

            TextView text = rootView.findViewById(R.id.textview_value);
            text.setText(horizon.getName());
            text.setContentDescription(horizon.getDescription());
        } catch (Exception e) {
            Logger.logException(e);
            // Wraps failures such as an out-of-range position or a layout lacking textview_value,
            // and puts the position in the message.
            throw new IllegalStateException("Could not bind choice row at position " + position, e);
        }
        return rootView;
    }
}
