package app.util3

import java.math.BigDecimal

/**
 * Dollar formatting of BigDecimal amounts, over [CurrencyFormatter] (written from its callers:
 * app/booster/history/HistoryViewHolder, app/mimevan/SelveRenSettingsViewModel).
 */
object CurrencyUtil {

    /** Cents shown, e.g. $1,234.50. */
    @JvmStatic
    fun formatCurrency(value: BigDecimal): String = CurrencyFormatter.formatBigDecimal(value)

    /** Whole dollars, e.g. $1,235. */
    @JvmStatic
    fun formatBigWholeDollars(value: BigDecimal): String = CurrencyFormatter.formatBigWholeDollars(value)

    /** Whole dollars, no decimals, e.g. $25,000. */
    @JvmStatic
    fun formatCurrencyWithoutDecimal(value: BigDecimal): String = CurrencyFormatter.formatBigWholeDollars(value)
}
