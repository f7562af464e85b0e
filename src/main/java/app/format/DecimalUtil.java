/*
 * Compares BigDecimal amounts by value, ignoring scale (1.0 equals 1.00); a null on either side
 * gives false.
 */
package app.format;

import java.math.BigDecimal;

public final class DecimalUtil {

    public static final boolean amountsEqual(BigDecimal amount1, BigDecimal amount2) {
        return amount1 != null && amount2 != null && amount1.compareTo(amount2) == 0;
    }
}
