/*
 * Adapter for a grid of quick amount keys, where each item string becomes a key showing an amount
 * and, optionally, a statement label. Tapping a key writes into the shared amount TextView and
 * enables submit: the first tap, or any labelled key, sets the amount outright, while later taps
 * on the first four unlabelled keys add their value to it. Changes update the content description
 * and post a delayed accessibility announcement on the main looper.
 */
package app.renvebex;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dralevan.velrerio.R;

import app.util3.CurrencyFormatter;

import java.util.ArrayList;

public class AmountQuickPadAdapter extends BaseAdapter {

    private final Context context;
    private final ArrayList<String> items;
    private final LayoutInflater inflater;
    /**
     * Static, so these flags are shared by every adapter instance and outlive any one adapter;
     * hasEntered chooses the first-tap branch in onPadClicked.
     */
    public static boolean hasTouched = false;
    public static boolean hasEntered = false;

    private final TextView amountView;
    private final Button submitButton;
    /**
     * Fixed at construction, so later changes to the list's size are not reflected in getCount.
     */
    private final int count;
    /**
     * Milliseconds to wait before the posted accessibility announcement runs.
     */
    static int DELAY_MS = 500;

    public AmountQuickPadAdapter(ArrayList<String> list, Context context,
                                 TextView amountView, Button submitButton) {
        this.context = context;
        this.amountView = amountView;
        this.submitButton = submitButton;
        this.items = list;
        this.count = list.size();
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    private void announceAmount() {
        amountView.sendAccessibilityEvent(AccessibilityEvent.TYPE_ANNOUNCEMENT);
    }

    private void announceChange() {
        amountView.sendAccessibilityEvent(AccessibilityEvent.TYPE_ANNOUNCEMENT);
    }


    @Override
    public int getCount() {
        return count;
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
        AmountQuickPadAdapter.ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(
                    R.layout.stk_view_amount_quickpad_layout, null);
            holder = new AmountQuickPadAdapter.ViewHolder();
            holder.quickPadText = (TextView) convertView
                    .findViewById(R.id.app_fragment_amount_quick_pad);
            holder.statementText = (TextView) convertView
                    .findViewById(R.id.amount_statement_message);
            convertView.setTag(holder);
        } else {
            holder = (AmountQuickPadAdapter.ViewHolder) convertView.getTag();
        }

        // The split gives at most two parts, so "$250.00 Statement balance" becomes ["$250.00",
        // "Statement balance"]. A bare amount gives a one-element array and hides the statement
        // view.
        String[] keyAmount = splitAmount(items.get(position));
        holder.quickPadText.setText(keyAmount[0]);

        if (keyAmount.length == 2){
            holder.statementText.setVisibility(View.VISIBLE);
            holder.statementText.setText(keyAmount[1]);
        } else {
            holder.statementText.setText("");
            holder.statementText.setVisibility(View.GONE);
        }

        // Zero-amount keys are not clickable
        if (keyAmount[0] != null && !keyAmount[0].equalsIgnoreCase("$0.00")){
            convertView.setOnClickListener(clickListener);
        } else {
            convertView.setOnClickListener(null);
            // A recycled view may still be clickable from an earlier binding, and clearing the
            // listener alone would not change that.
            convertView.setClickable(false);
        }
        // The position becomes the view id, which onPadClicked reads to tell the first four keys
        // (ids 0 to 3) from the rest.
        convertView.setId(position);
        return convertView;
    }

    static String[] splitAmount(String input) {
        return input.split("\\s+", 2);
    }

    static class ViewHolder {
        TextView quickPadText;
        TextView statementText;
    }

    public final android.view.View.OnClickListener clickListener = view -> {
        AmountQuickPadAdapter.this.onPadClicked(view);
    };

    @SuppressLint("ResourceType")
    private void onPadClicked(View view) {
        String amountText = amountView.getText().toString();
        if (!hasTouched){
            hasTouched = true;
        }
        // Child 0 of the key's LinearLayout holds the amount text, which CurrencyFormatter
        // normalises before it is written to the amount view.
        String keyAmount = CurrencyFormatter.formatStringDollars(((TextView)((LinearLayout)view).getChildAt(0)).getText().toString());
        // While hasEntered is false, the key's amount replaces whatever is shown, whether or not
        // the key has a label.
        if (!hasEntered){
            hasEntered = true;
            if (Analytics.isFirstEntry){
                Analytics.isFirstEntry = false;
            }
            amountView.setText(keyAmount);
            submitButton.setEnabled(true);
            amountView.setContentDescription(context.getResources().getString(R.string.amount_entered) + " " + keyAmount);
            (new Handler(Looper.getMainLooper())).postDelayed(this::announceAmount, AmountQuickPadAdapter.DELAY_MS);
        } else {
            // Compares the key's raw text, not the formatted value, with the current amount; a
            // match leaves everything unchanged, announcement included.
            if (((TextView)((LinearLayout)view).getChildAt(0)).getText().toString().equalsIgnoreCase(amountText)){
                return;
            }
            // Child 1 is the statement label; a labelled key sets the amount outright and, unlike
            // the path below, neither announces nor re-enables submit.
            if (!((TextView)((LinearLayout)view).getChildAt(1)).getText().toString().isEmpty()) {
                amountView.setText(keyAmount);
            } else {
                // Example: "$1,250.00" becomes "1250.00" here; tapping key id 2 whose text parses
                // to 50 gives 1300, which formatDollars writes back.
                String noCommasOrDollars = amountText.replaceAll("[$,]", "");
                // The first four keys add their amount to the current one
                if (view.getId() >= 0 && view.getId() <= 3) {
                    String child0Text = ((TextView) ((LinearLayout) view).getChildAt(0)).getText().toString();
                    double num1 = CurrencyFormatter.parseDouble(noCommasOrDollars);
                    double num2 = CurrencyFormatter.parseDouble(child0Text);
                    double newAmount = num1 + num2;
                    amountView.setText(CurrencyFormatter.formatDollars(newAmount));
                }
                // Keys with ids above 3 skip the sum, yet the description, announcement and submit
                // button are still refreshed.
                amountView.setContentDescription(context.getResources().getString(R.string.amount_entered) + " " + amountView.getText());
                (new Handler(Looper.getMainLooper())).postDelayed(this::announceChange, AmountQuickPadAdapter.DELAY_MS);
                submitButton.setEnabled(true);
            }
        }
    };
}
