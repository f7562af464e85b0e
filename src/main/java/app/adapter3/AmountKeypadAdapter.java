/*
 * Drives a 12-key amount keypad: positions 0–8 show digits 1–9, 9 the decimal point, 10 zero, and
 * 11 delete. Every key shares keyClickListener, which reads the key's position from its holder and
 * edits the amount text after stripping "$" and ",". It then writes the amount back with the
 * dollar prefix and thousands separators, enables continueButton only for a positive value, and
 * posts a delayed accessibility announcement. Entry mode is coordinated with QuickPadAdapter
 * through static flags: overwritePending here, and quickPadEdited and quickFillDone there.
 * replaceEntry makes the first key after construction or after getAmountText replace the value
 * instead of appending to it.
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
import android.widget.TextView;

import com.dralevan.MobileBanking.R;

import app.format.TextFormatUtils;

import app.util3.NumberFormatter;

public class AmountKeypadAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private TextView amountView;
    private final Button continueButton;
    /**
     * True means the next digit replaces the whole amount; a key press or a decimal start sets it
     * false.
     */
    private boolean replaceEntry = true;
    /**
     * Static, so it is shared by every keypad instance and read and cleared by QuickPadAdapter.
     */
    public static boolean overwritePending;

    static class KeyViewHolder {
        TextView label;
        int digit;
    }

    public AmountKeypadAdapter(Context context, TextView amountView, Button enterAmount) {
        this.context = context;
        this.amountView = amountView;
        continueButton = enterAmount;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Formats the shown amount with two decimals and re-arms replaceEntry, so reading the amount
     * makes the next key start a fresh entry. Returns null after release.
     */
    public String getAmountText() {
        String amount = null;
        if (amountView != null) {
            amount = NumberFormatter.formatCurrency(amountView.getText().toString(),
                    2, false, true);
        }

        replaceEntry = true;
        return amount;
    }

    /**
     * After this, a key press would fail on the null context and amountView, so call it only once
     * the keypad is no longer used.
     */
    public void release() {
        context = null;
        inflater = null;
        keyClickListener = null;
        amountView = null;
    }

    @Override
    public int getCount() {
        return 12;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    private View.OnClickListener keyClickListener = new View.OnClickListener() {

        /**
         * Announce the entered amount to assistive technologies.
         */
        private void announceAmountChange() {
            if (amountView != null) {
                amountView.sendAccessibilityEvent(AccessibilityEvent.TYPE_ANNOUNCEMENT);
            }
        }

        @Override
        public void onClick(View view) {
            String newAmount;
            // The position, not the key's face value: the key labelled "1" has digit 0, and 9 is
            // the decimal point.
            int digit = ((KeyViewHolder) view.getTag()).digit;
            String dollarSymbol = context.getString(R.string.dollar_amount_prefix);
            // For example "$1,234.5" becomes "1234.5".
            String currentAmount = ((TextView) amountView).getText().toString().replaceAll("[$,]", "");

            // If quickpad was used add proper logic to make 1st tap on keypad override the old value
            if (QuickPadAdapter.quickPadEdited) {
                QuickPadAdapter.quickPadEdited = false;
                currentAmount = "";
            }

            // The first key after a reset sets this flag and clears quickFillDone, so the next
            // quick-pad tap replaces the amount outright.
            if (!AmountKeypadAdapter.overwritePending) {
                AmountKeypadAdapter.overwritePending = true;
                QuickPadAdapter.quickFillDone = false;
            }

            // Covers every key except 11, which is delete.
            if (digit >= 0 && digit <= 10) {
                // Splitting "12.5" gives ["12","5"]; splitting "12." gives ["12"], because
                // trailing empty parts are dropped.
                String[] tokens = currentAmount.split("\\.");

                if (replaceEntry && digit == 9) {
                    currentAmount = ".";
                    replaceEntry = false;
                } else if (digit == 9 && currentAmount.contains(".")) {
                    //do nothing
                } else if ((replaceEntry && !QuickPadAdapter.quickPadEdited)
                        || (currentAmount.equalsIgnoreCase("0.00"))) {
                    // Takes the key's label text, which assumes the inflated key root is itself a
                    // TextView.
                    currentAmount = ((TextView) view).getText().toString();
                    replaceEntry = false;
                } else if (tokens.length > 1 && tokens[1].length() == 2) {//nothing
                } else {
                    // With 9 or more integer digits, only a decimal point or fraction digits are
                    // appended. For example "123456789" ignores "5" but turns "." into
                    // "123456789.", and "123456789.5" still accepts one more digit.
                    if (tokens.length > 0 && tokens[0] != null && !tokens[0].isEmpty() && tokens[0].length() >= 9) {
                         if ((digit == 9 && !currentAmount.contains("."))
                                || (currentAmount.contains(".") && tokens.length > 1 && (tokens[1] == null || (tokens[1] != null && tokens[1].length() < 2)))
                                || (currentAmount.contains(".") && (tokens.length == 1))) {
                            currentAmount += ((TextView) view).getText().toString();
                        }
                    } else {
                        currentAmount += ((TextView) view).getText().toString();
                    }
                }
            } else {
                // Delete trims one character, except on "0.00", an empty value, or a fresh entry;
                // those reset to "0.00" and clear both flags.
                if (!currentAmount.equalsIgnoreCase("0.00") && currentAmount.length() != 0 && !replaceEntry) {
                    currentAmount = (String) currentAmount.subSequence(0, currentAmount.length() - 1);
                } else {
                    if (QuickPadAdapter.quickFillDone) {
                        QuickPadAdapter.quickFillDone = false;
                    }

                    if (AmountKeypadAdapter.overwritePending) {
                        AmountKeypadAdapter.overwritePending = false;
                    }

                    currentAmount = "0.00";
                }
            }

            // A lone "." is shown as "0."; the parsed value decides the button, so "0." leaves it
            // disabled while "0.5" enables it.
            if (!currentAmount.isEmpty() && !currentAmount.equalsIgnoreCase("0.00")) {
                if(currentAmount.equals(".")) {
                    newAmount = "0.";
                }else{
                    newAmount = currentAmount;
                }

                float amount = Float.parseFloat(newAmount);

                if (newAmount.length() > 0 && amount > 0) {
                    continueButton.setEnabled(true);
                } else {
                    continueButton.setEnabled(false);
                }
            } else {
                newAmount = "0.00";
                continueButton.setEnabled(false);
            }
            // Commas are removed again before separators are added, so they are never doubled.
            amountView.setText(dollarSymbol + TextFormatUtils.addThousandsSeparators(newAmount.replaceAll("[,]","")));
            amountView.setContentDescription(context.getResources().getString(R.string.amount_entered) + " " + dollarSymbol + TextFormatUtils.addThousandsSeparators(newAmount.replaceAll("[,]","")));

            Handler handler = new Handler(Looper.getMainLooper());
            // Runs on the main looper 500 ms later; announceAmountChange checks amountView for
            // null because release may have run meanwhile.
            handler.postDelayed(() -> announceAmountChange(), 500);
        }
    };

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        KeyViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.app_amount_button,
                    parent, false);
            holder = new KeyViewHolder();
            holder.label = (TextView) convertView
                    .findViewById(R.id.app_amount_button);
            convertView.setTag(holder);
        } else {
            holder = (KeyViewHolder) convertView.getTag(); // reuse
        }
        // A recycled view takes the digit of the position it now shows.
        holder.digit = position;

        // Labels follow the fixed layout: position 9 is the decimal point, 10 is zero, and 11 is
        // delete.
        if (position >= 0 && position <= 8) {
            holder.label.setText(Integer.valueOf(position + 1).toString());
        } else if (position == 9) {
            holder.label.setText(".");
            holder.label.setContentDescription(context.getString(R.string.amount_decimal_amount_button_content_description));
        } else if (position == 10) {
            holder.label.setText(Integer.valueOf(0).toString());
        } else if (position == 11) {
            // Delete Key
            holder.label.setText(context.getString(R.string.amount_delete));
            holder.label.setContentDescription(context.getString(R.string.amount_delete_button_content_description));
        }

        // The one shared listener is attached on every bind, including to recycled views.
        convertView.setOnClickListener(keyClickListener);
        return convertView;
    }
}
