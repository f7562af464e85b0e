/*
 * Turns a chart x value into a "MMM yyyy" label, using the month and year of the model at that
 * index.
 */
package app.wealth.ui

import app.format.DateUtils2
import app.networth2.NetWorthPerformanceModel
import app.util3.ArrayUtils
import com.github.mikephil.charting.formatter.ValueFormatter

class MonthAxisFormatter(private val values: List<NetWorthPerformanceModel>) : ValueFormatter() {
    override fun getFormattedValue(value: Float): String {
        var formattedDate = ""
        // The float is truncated to an index, so 2.7 reads values[2]; an index outside the list
        // throws IndexOutOfBoundsException.
        val netWorthValue = values[value.toInt()]
        ArrayUtils.ifAllNonNull(netWorthValue.month, netWorthValue.year) { dates ->
            formattedDate = DateUtils2.formatMonthYear(dates[0], dates[1], "MMM yyyy")
        }
        return formattedDate
    }
}
