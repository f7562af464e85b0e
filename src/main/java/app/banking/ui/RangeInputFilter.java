package app.banking.ui;

import android.text.InputFilter;
import android.text.Spanned;

import app.account.support.Logger;

/**
 * Accepts an edit only if the text as it reads after the edit parses within min to max, inclusive.
 */
public class RangeInputFilter implements InputFilter {
    private final int min;
    private final int max;

    public RangeInputFilter(int min, int max) {
        this.min = min;
        this.max = max;
    }

    @Override
    public CharSequence filter(CharSequence src, int start, int end, Spanned dst, int dstart, int dend) {
        try {
            // Builds the text as it will read after the edit, with the new text replacing dstart to dend.
            String result = dst.subSequence(0, dstart).toString()
                    + src.subSequence(start, end).toString()
                    + dst.subSequence(dend, dst.length()).toString();
            int input = Integer.parseInt(result);
            if (input >= min && input <= max) {
                return null;
            }
        } catch (NumberFormatException nfe) {
            Logger.logException(nfe);
        }
        // An empty string rejects the edit, including text that is not a number.
        return "";
    }
}
