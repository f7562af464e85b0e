/*
 * Null and sign checks for form values: a date counts as present when non-null, and an amount
 * counts as positive only when non-null and above zero.
 */
package ui.bucket.edit;

import java.math.BigDecimal;
import java.util.Date;

public final class ValidatorsKt {
    public static final boolean isDatePresent(Date date) {
        return isPresent(date);
    }

    public static final boolean isPositive(BigDecimal bigDecimal) {
        return isPositiveAmount(bigDecimal);
    }

    private static final boolean isPositiveAmount(BigDecimal bigDecimal) {
        // compareTo ignores scale, so 0.00 fails and 0.01 passes.
        return bigDecimal != null && bigDecimal.compareTo(BigDecimal.ZERO) > 0;
    }

    private static final boolean isPresent(Date date) {
        return date != null;
    }
}
