/*
 * Shows a string array as rows in a dialog; tapping a row dismisses the dialog and passes that
 * row's text to the activity's input-values fragment. Each getView builds a new row without
 * reusing convertView, and sets the row's view id to its position so the click handler can look
 * the text up again.
 */
package app.adapter3;

import android.app.Dialog;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dralevan.MobileBanking.BaseActivity;
import com.dralevan.R;

import app.util3.HtmlUtils;

import java.util.ArrayList;
import java.util.Arrays;

public class DialogListAdapter extends BaseAdapter {
    private final ArrayList<String> items;
    private final BaseActivity activity;
    private final Dialog dialog;

    public DialogListAdapter(BaseActivity activity, String[] items, Dialog dialog) {
        this.activity = activity;
        // Copies the array into its own list, so later changes to the caller's array do not reach
        // the rows.
        this.items = new ArrayList<>(Arrays.asList(items));
        this.dialog = dialog;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout ll = new LinearLayout(activity);

        TextView text = new TextView(activity);
        text.setSingleLine(true);
        text.setEllipsize(TextUtils.TruncateAt.END);
        text.setText(items.get(position));

        text.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        int primary = HtmlUtils.resolveColorInt(activity, R.attr.textColorPrimary);
        text.setTextColor(primary);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        // Converts 10dp to pixels for the screen density; at density 2.0 that is 20 px on each
        // side.
        int n10dp = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, activity.getResources().getDisplayMetrics()));
        params.setMargins(n10dp, n10dp, n10dp, n10dp);

        ll.addView(text, params);
        // The position stored as the id is what onItemClicked reads back to find the text.
        ll.setId(position);
        ll.setOnClickListener(v -> {
            onItemClicked(v);
        });
        ll.setBackgroundColor(HtmlUtils.resolveColorInt(activity, R.attr.listBackgroundColor));
        return ll;
    }

    /**
     * The dialog is dismissed only if it is showing; when the activity has no input-values
     * fragment, the tap just closes the dialog.
     */
    private void onItemClicked(View v) {
        Dialog localDialog = dialog;
        if (localDialog.isShowing()) {
            localDialog.dismiss();
        }
        if (activity.getInputValuesFragment() != null) {
            String newText = items.get(v.getId());
            activity.getInputValuesFragment().onValueSelected(newText);
        }
    }
}
