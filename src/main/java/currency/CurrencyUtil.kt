package currency

import app.util3.CurrencyFormatter
import java.math.BigDecimal

/** Formats amounts of money as US dollars, e.g. 1234.5 as "$1,234.50". */
object CurrencyUtil {
    @JvmStatic
    fun formatCurrency(amount: BigDecimal): String = CurrencyFormatter.formatBigDecimal(amount)

    @JvmStatic
    fun formatUSMoneyForTwoDecimal(amount: Double, showPlus: Boolean): String =
        CurrencyFormatter.formatValue(amount, showPlus, true, 2)
}
