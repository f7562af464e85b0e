package com.dralevan.MobileBanking.transfers.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One field of the transfer form (amount, contribution year, frequency, date, duration, note):
 * its label, the chosen value with a hint under it, and a warning. Written from its caller,
 * app.transfers.viewmodel.TransferFragment (res/layout/fragment_transfer.xml places it).
 */
public class TransferInputView extends LinearLayout {

    private final TextView label;
    private final TextView value;
    private final TextView hint;
    private final TextView warning;

    public TransferInputView(Context context) {
        this(context, null);
    }

    public TransferInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        label = addText(context);
        // The field's label, as its layout names it (android:text).
        TypedArray a = context.obtainStyledAttributes(attrs, new int[] {android.R.attr.text});
        label.setText(a.getText(0));
        a.recycle();
        value = addText(context);
        hint = addText(context);
        warning = addText(context);
        hint.setVisibility(GONE);
        warning.setVisibility(GONE);
    }

    private TextView addText(Context context) {
        TextView text = new TextView(context);
        addView(text, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return text;
    }

    public void setFieldLabel(String text) {
        label.setText(text);
    }

    public void setFieldValue(String text) {
        value.setText(text);
    }

    /** A null or empty hint hides the hint line. */
    public void setFieldHint(String text) {
        showOptional(hint, text);
    }

    /** A null or empty warning hides the warning line. */
    public void setFieldWarning(String text) {
        showOptional(warning, text);
    }

    private static void showOptional(TextView view, String text) {
        view.setText(text);
        view.setVisibility(text == null || text.isEmpty() ? GONE : VISIBLE);
    }

    /** Empties the value, hint and warning; the label stays. */
    public void clear() {
        value.setText(null);
        setFieldHint(null);
        setFieldWarning(null);
    }

    /** Whether the field (its row on the form) is shown. */
    public boolean isFieldShown() {
        return getVisibility() == VISIBLE;
    }

    public void setFieldShown(boolean shown) {
        setVisibility(shown ? VISIBLE : GONE);
    }

    /** A disabled field neither reacts to taps nor looks active. */
    public void setViewEnabled(boolean enabled) {
        setEnabled(enabled);
        setClickable(enabled);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setEnabled(enabled);
        }
    }
}
