package app.banking.ui;

import android.text.InputFilter;
import android.text.Spanned;

import app.account.support.Logger;

/**
 * Accepts an edit only if the old text plus the inserted text parses within min to max, inclusive.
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
            // Appends the new text instead of inserting it at dstart, so edits made in the middle
            // are checked as if typed at the end.
            int input = Integer.parseInt(dst.toString() + src.toString());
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
