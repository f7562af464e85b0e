/*
 * Lists preset amounts as quick-pad rows, splitting each string into a dollar amount and optional
 * detail text. A tap goes through rowClickListener to onRowClick. That either sets amountView to
 * the row's amount (the first tap while quickFillDone is false, or any row with detail text) or
 * adds the row's amount to the one shown. It then enables continueButton and posts a delayed
 * accessibility announcement. Static quickPadEdited and quickFillDone, with
 * AmountKeypadAdapter.overwritePending, tell this adapter and the keypad which of them last
 * changed the amount.
 */
package app.adapter3;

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

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.billpay.BillPayActivity;

import app.format.TextFormatUtils;

import app.util3.CurrencyFormatter;

import java.util.ArrayList;

public class QuickPadAdapter extends BaseAdapter {
    static class QuickPadViewHolder {
        TextView detailLabel;
        TextView amountLabel;
    }

    /**
     * Kept by reference; amountCount is taken once, so later changes to the list's size do not
     * change getCount.
     */
    private final ArrayList<String> amounts;
    private final LayoutInflater inflater;

    private final boolean billPayMode;
    private final Button continueButton;
    private final TextView amountView;
    private final Context context;
    private final int amountCount;
    /**
     * Holds the last detail text read; when the tapped row has no second child, the value from an
     * earlier tap remains.
     */
    private String selectedDetail = "";
    /**
     * Static flags shared with AmountKeypadAdapter: quickPadEdited makes the keypad's next key
     * replace the amount, and quickFillDone marks that the first fill has happened.
     */
    public static boolean quickPadEdited;
    public static boolean quickFillDone;

    public QuickPadAdapter(ArrayList<String> quickPad,
                           Context context,
                           TextView amountLabel,
                           Button buttonEnterAmount,
                           boolean is_billPayFromHome) {
        this.context = context;
        amountView = amountLabel;
        continueButton = buttonEnterAmount;
        amounts = quickPad;
        amountCount = quickPad.size();
        billPayMode = is_billPayFromHome;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    @Override
    public int getCount() {
        return amountCount;
    }

    /**
     * Tell assistive technologies that the quick fill data has been entered
     */
    private void notifyQuickFill() {
        amountView.sendAccessibilityEvent(AccessibilityEvent.TYPE_ANNOUNCEMENT);
    }

    /**
     * Tell assistive technologies that an amount has been entered
     */
    private void notifyAmountEntered() {
        amountView.sendAccessibilityEvent(AccessibilityEvent.TYPE_ANNOUNCEMENT);
    }

    /**
     * One listener instance serves every clickable row.
     */
    public final View.OnClickListener rowClickListener = view -> onRowClick(view);

    private void onRowClick(final View view) {
        String currentAmount = ((TextView) amountView).getText().toString();
        if (!quickPadEdited) {
            quickPadEdited = true;
        }
        // Rows are LinearLayouts with the amount TextView at index 0 and the detail TextView at
        // index 1.
        LinearLayout subLayout = (LinearLayout) view;
        if (subLayout.getChildAt(1) != null) {
            selectedDetail = ((TextView) subLayout.getChildAt(1)).getText().toString();
        }

        // In bill-pay mode the context is cast to BillPayActivity, so any other context type
        // throws ClassCastException.
        if (billPayMode) {
            ((BillPayActivity) context).setAmount(selectedDetail);
        }

        String amount = CurrencyFormatter.formatStringDollars(
                ((TextView) subLayout.getChildAt(0)).getText().toString());

        // First fill: the row's amount replaces the shown one, the keypad's overwritePending is
        // cleared, and the method returns before any adding.
        if (!quickFillDone) {
            quickFillDone = true;

            if (AmountKeypadAdapter.overwritePending) {
                AmountKeypadAdapter.overwritePending = false;
            }

            amountView.setText(amount);
            continueButton.setEnabled(true);

            amountView.setContentDescription(context.getResources().getString(R.string.amount_entered) + " " + amount);

            Handler handler = new Handler(Looper.getMainLooper());

            handler.postDelayed(() -> notifyQuickFill(), 500);

            return;
        }

        // Compares the row's raw label with the displayed text; an equal value changes nothing.
        if (((TextView) subLayout.getChildAt(0)).getText().toString().equalsIgnoreCase(
                currentAmount)) {
            // do nothing - same amount
            return;
        }

        // Rows that carry detail text always replace the amount instead of adding to it.
        if (!((TextView) subLayout.getChildAt(1)).getText().toString().isEmpty()) {
            amountView.setText(amount);
            return;
        }

        String amount1Formatted = currentAmount.replaceAll("[$,]", "");

        // View ids are positions set in getView, so only the first four rows or the single-row
        // layout add up. For example, with "$25.00" shown, tapping "$10.00" at id 1 gives
        // formatDollars(35.0).
        if ((view.getId() >= 0 && view.getId() <= 3)
                || view.getId() == R.id.singlequickButtonLayout) {

            String amount2 = ((TextView) ((LinearLayout) view).getChildAt(0)).getText().toString();
            // When the label contains one of these phrases, the phrase is stripped and the current
            // amount is replaced by null before parsing.
            if (amount2.contains("Statement Balance")) {
                amount2 = amount2.replace("Statement Balance", "").trim();
                amount1Formatted = null;
            } else if (amount2.contains("Min. Amount Due")) {
                amount2 = amount2.replace("Min. Amount Due", "").trim();
                amount1Formatted = null;
            } else if (amount2.contains("Current Balance")) {
                amount2 = amount2.replace("Current Balance", "").trim();
                amount1Formatted = null;
            } else if (amount2.contains("Last Payment")) {
                amount2 = amount2.replace("Last Payment", "").trim();
                amount1Formatted = null;
            }

            double totalAmount = CurrencyFormatter.parseDouble(amount1Formatted)
                    + CurrencyFormatter.parseDouble(amount2);
            amountView.setText(CurrencyFormatter.formatDollars(totalAmount));
        }

        amountView.setContentDescription(context.getResources().getString(R.string.amount_entered) + " " + amountView.getText());

        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(() -> notifyAmountEntered(), 500);

        continueButton.setEnabled(true);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        QuickPadViewHolder holder;

        if (convertView == null) {
            // inflate the view
            convertView = inflater.inflate(R.layout.amount_quickpad_layout, null);
            holder = new QuickPadViewHolder();
            holder.amountLabel = (TextView) convertView
                    .findViewById(R.id.app_fragment_amount_quick_pad);
            holder.detailLabel = (TextView) convertView
                    .findViewById(R.id.amount_statement_message);
            convertView.setTag(holder);
        } else {
            // Use the previous view and just update the text
            holder = (QuickPadViewHolder) convertView.getTag();
        }

        String fullAmount = amounts.get(position);
        // take the full amount string and split off the dollar amount from any detail like Min. Due
        String[] totals = TextFormatUtils.splitOnWhitespace(fullAmount);
        holder.amountLabel.setText(totals[0]);
        // A recycled view hides and clears the detail label when this row has no detail.
        if (totals.length == 2) {
            holder.detailLabel.setVisibility(View.VISIBLE);
            holder.detailLabel.setText(totals[1]);
        } else {
            holder.detailLabel.setText("");
            holder.detailLabel.setVisibility(View.GONE);
        }

        // only rows with a non-zero amount are clickable
        if (totals[0] != null && !totals[0].equalsIgnoreCase("$0.00")) {
            // Clickable rows share rowClickListener; a "$0.00" row gets no listener.
            convertView.setOnClickListener(rowClickListener);
        } else {
            convertView.setOnClickListener(null);
            // Clearing clickability too undoes what a recycled, clickable row had set.
            convertView.setClickable(false);
        }
        // onRowClick reads this id to decide whether a tap adds to the current amount.
        convertView.setId(position);

        return convertView;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }
}
