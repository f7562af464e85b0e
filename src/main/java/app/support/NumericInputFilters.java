package app.support;

import android.text.InputFilter;
import android.text.Spanned;

public class NumericInputFilters {
    public static final InputFilter NUMERIC_FILTER = (source, start, end, dest, dstart, dend) -> filterNumeric(source, start, end, dest, dstart, dend);

    public static final InputFilter SIGNED_NUMERIC_FILTER = (source, start, end, dest, dstart, dend) -> filterSigned(source, start, end, dest, dstart, dend);

    /**
     * Returning null accepts the edit as typed; returning "" drops the whole inserted chunk.
     */
    private static CharSequence filterNumeric(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Build the input regex dependent on if the box already contains a decimal point...
        Boolean hasDecimal = dest.toString().contains(".");
        // A point is allowed only while the field has none, so at most one decimal point survives
        // typing.
        String editRegex = "^[0-9.]";
        if (hasDecimal) {
            editRegex = "^[0-9]";
        }
        // Check each character entered...
        for (int i = start; i < end; i++) {
            // A paste with one bad character is rejected whole, not trimmed.
            if (!Character.toString(source.charAt(i)).matches(editRegex)) {
                return "";
            }
            if (source.charAt(i) == '.') {
                editRegex = "^[0-9]";
            }
        }
        return null;
    }

    private static CharSequence filterSigned(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Build the input regex dependent on if the box already contains a decimal point...
        Boolean hasDecimal = dest.toString().contains(".");
        Boolean hasNegative = dest.toString().contains("-");
        // Same rule as the unsigned filter, with the minus sign also allowed.
        String editRegex = "^[0-9.-]+$";
        if (hasDecimal) {
            editRegex = "^[0-9-]+$";
        }
        // Check each character entered...
        for (int i = start; i < end; i++) {
            // A minus is accepted only when the edit replaces up to index 0 and it is the first
            // inserted character, that is, at the start.
            if ((dend != 0 || i != start) && Character.toString(source.charAt(i)).equals("-")) {
                // Don't allow "-" to be entered anywhere except inserted at the beginning
                return "";
            }
            // At most one minus sign; a second is rejected even at the start.
            if (hasNegative && Character.toString(source.charAt(i)).equals("-")) {
                // A negative sign already exists
                return "";
            }
            if (!Character.toString(source.charAt(i)).matches(editRegex)) {
                return "";
            }
        }
        return null;
    }
}
