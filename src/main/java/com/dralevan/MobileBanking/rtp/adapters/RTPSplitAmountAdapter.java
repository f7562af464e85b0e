/*
 * Drives a twelve-key amount keypad and writes each keystroke into an external amount TextView.
 * getView labels each cell by its position and attaches one shared click listener. On a click, the
 * handler reads the ViewHolder from the clicked view's tag, edits the text currently shown in
 * amountView, reformats it and sets a content description. The announcement follows 500 ms later
 * on the main looper. The amount itself lives only in amountView's text, so the keypad edits
 * whatever that view currently shows.
 */
package com.dralevan.MobileBanking.rtp.adapters;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.rtp.AmountParser;

import app.util3.CurrencyFormatter;

public class RTPSplitAmountAdapter extends BaseAdapter {

    /**
     * Holds the button and the grid position it currently shows; getView updates that position
     * when a view is recycled.
     */
    static class ViewHolder {

        @BindView(R.id.app_amount_button) TextView sButton;
        /**
         * onKeypadClick reads this to tell delete (11) apart from the keys whose label is
         * appended.
         */
        int position;

        ViewHolder(View view, int position) {
            ButterKnife.bind(this, view);
            this.position = position;
        }
    }

    private final Context context;
    private final LayoutInflater inflater;
    private final TextView amountView;

    /**
     * One listener instance is shared by all cells; it finds the cell through the view's tag.
     */
    private final View.OnClickListener clickListener = v -> onKeypadClick(v);

    public RTPSplitAmountAdapter(Context context, TextView amountView) {
        this.context = context;
        this.amountView = amountView;
        // The inflater is fetched once here and reused for every new cell.
        this.inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Reads the string returned by AmountParser.extractDigits as cents, so "1234" becomes 12.34
     * before CurrencyFormatter formats it; a null or empty result yields "$0.00".
     */
    private String formatAmount(String digits) {
        String cleaned = AmountParser.extractDigits(digits);
        if (cleaned == null || cleaned.isEmpty()) {
            return "$0.00";
        }
        double amount = Double.parseDouble(cleaned) / 100.0;
        return CurrencyFormatter.formatDollars(amount);
    }

    // Announce amount to TalkBack
    private void announceAmount() {
        if (amountView != null) {
            amountView.sendAccessibilityEvent(android.view.accessibility.AccessibilityEvent.TYPE_ANNOUNCEMENT);
        }
    }

    /**
     * Position decides the label: 0-8 show 1-9, 9 the decimal, 10 zero, 11 delete. Digit cells
     * carry no content description.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView != null) {
            // A recycled cell already carries the holder set in its tag when it was first
            // inflated.
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.split_amount_button, parent, false);
            holder = new ViewHolder(convertView, position);
            convertView.setTag(holder);
        }

        // Refreshed on every bind, because a recycled cell may now sit at a different position
        // from the one it was created for.
        holder.position = position;
        // Cleared first so a recycled digit cell doesn't keep a decimal or delete description.
        holder.sButton.setContentDescription(null);

        // Set button labels for layout: 1-9, decimal at index 9, 0 at index 10, delete at index 11
        if (position < 9) {
            holder.sButton.setText(String.valueOf(position + 1));
        } else if (position == 9) {
            holder.sButton.setText(".");
            holder.sButton.setContentDescription(context.getString(R.string.amount_decimal_amount_button_content_description));
        } else if (position == 10) {
            holder.sButton.setText("0");
        } else if (position == 11) {
            holder.sButton.setText(context.getString(R.string.amount_delete));
            holder.sButton.setContentDescription(context.getString(R.string.amount_delete_button_content_description));
        }

        // The listener goes on the whole cell, not just the button, and is set again on each bind.
        convertView.setOnClickListener(clickListener);
        return convertView;
    }

    private void onKeypadClick(View view) {
        ViewHolder holder = (ViewHolder) view.getTag();

        // Get current amount text and remove formatting characters
        String currentAmount = amountView.getText().toString().replaceAll("[$,]", "");
        String input = holder.sButton.getText().toString();

        // Handle delete and number input
        if (holder.position == 11) {
            // Delete button
            currentAmount = currentAmount.substring(0, currentAmount.length() - 1);
        } else {
            // Caps the stripped text at 12 characters; a key pressed at the cap appends nothing,
            // but the amount is still reformatted and announced.
            if (currentAmount.length() < 12) {
                currentAmount += input;
            }
        }

        // Format and display
        String formatted = formatAmount(currentAmount);
        amountView.setText(formatAmount(formatted));
        
        // Update content description for TalkBack
        String announcement = context.getString(R.string.amount_entered) + " " + formatted;
        amountView.setContentDescription(announcement);
        
        // Announce the updated amount to TalkBack
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            announceAmount();
        }, 500);

    }

    @Override
    public int getCount() {
        // 12 buttons: 1-9, decimal point (.), 0, delete
        return 12;
    }

    @Override
    public Object getItem(int position) {
        // Cells carry no data object; the position alone identifies each key.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

}
