/*
 * Draws the tooltip for a highlighted chart point. refreshContent turns the entry into an index
 * into the list given at construction, fills the date and amount from that ChartEntry, and
 * getOffset uses the same index to place the popup. The list must match the chart's entries by
 * index, or the lookup reads the wrong item or goes out of range.
 */
package app.performance

import android.content.Context
import android.widget.TextView
import account5.ChartEntry
import com.dralevan.velrerio.R
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF

@Suppress("EXPERIMENTAL_API_USAGE")
class PerformanceMarkerView(context: Context, data: List<ChartEntry>) : MarkerView(context, R.layout.stk_view_performance_marker) {

    // Places the marker above the point; for the last entry it is shifted left so it stays inside the chart.
    override fun getOffset(): MPPointF = MPPointF(
            if (isMin(selectedIndex, entries.size)) -width.toFloat() + 20 else -(width / 2).toFloat(),
            -height.toFloat() - 36
    )

    private val dateView = findViewById<TextView>(R.id.date)
    private val valueView = findViewById<TextView>(R.id.value)
    private val entries = data
    /**
     * Stays 0 until refreshContent runs, and getOffset reads it to detect the last entry.
     */
    private var selectedIndex = 0

    private fun isMin(index: Int, size: Int): Boolean = index == size - 1

    override fun refreshContent(e: Entry, highlight: Highlight) {
        selectedIndex = e.f().toInt()
        dateView.text = entries[selectedIndex].label
        valueView.text = entries[selectedIndex].formattedAmount
        super.b(e, highlight)
    }

}
