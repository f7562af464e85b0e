/*
 * Formats wealth account amounts and builds each account's value label from the holder's first
 * name.
 */
package wealth.overview.mapper

import android.content.res.Resources
import app.util3.CurrencyFormatter
import com.dralevan.wealth.R

object AccountFormatter {

    /**
     * Null becomes "--"; otherwise the Double's toString text, such as "1234.5", goes to the
     * string-based dollar formatter.
     */
    private fun formatValue(value: Double?): String {
        if (value == null) return "--"
        return CurrencyFormatter.formatStringDollars(value.toString())
    }

    fun formatBalance(value: Double?): String = formatValue(value)


    fun accountValueLabel(
        resources: Resources,
        name: String?
    ): String = name.buildAccountLabel(resources)

    /**
     * Uses the text before the first space, or the whole name if there is no space, as the first
     * name; a null name yields the bare label.
     */
    private fun String?.buildAccountLabel(resources: Resources): String {
        val label = resources.getString(R.string.account_overview_account_value)
        return this?.let {
            val firstName = it.substringBefore(" ")
            val suffix = resources.getString(R.string.account_overview_holder_name_suffix)
            "$firstName$suffix $label"
        } ?: label
    }
}
