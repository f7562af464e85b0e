package currency

import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Locale

/** Formats amounts of money as US dollars, e.g. 1234.5 as "$1,234.50". */
object CurrencyUtil {
    @JvmStatic
    fun formatCurrency(amount: BigDecimal): String = NumberFormat.getCurrencyInstance(Locale.US).format(amount)
}
