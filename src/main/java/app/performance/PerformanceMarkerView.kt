package app.performance

import android.content.Context
import android.widget.TextView
import account5.ChartEntry
import com.dralevan.velrerio.R
import n60.h_2
import o60.m_2
import q60.d_2
import w60.e_2

@Suppress("EXPERIMENTAL_API_USAGE")
class PerformanceMarkerView(context: Context, data: List<ChartEntry>) : h_2(context, R.layout.stk_view_performance_marker) {

    // Places the marker above the point; for the last entry it is shifted left so it stays inside the chart.
    override fun getOffset(): e_2 = e_2(
            if (isMin(selectedIndex, entries.size)) -width.toFloat() + 20 else -(width / 2).toFloat(),
            -height.toFloat() - 36
    )

    private val dateView = findViewById<TextView>(R.id.date)
    private val valueView = findViewById<TextView>(R.id.value)
    private val entries = data
    private var selectedIndex = 0

    /**
     * True only for the last entry, whatever the name says.
     */
    private fun isMin(index: Int, size: Int): Boolean = index == size - 1

    override fun b(e: m_2, highlight: d_2) {
        // The entry's x value is its index in entries, truncated by toInt.
        selectedIndex = e.f().toInt()
        dateView.text = entries[selectedIndex].label
        valueView.text = entries[selectedIndex].formattedAmount
        // Called after the texts are set, so the parent measures the filled-in layout.
        super.b(e, highlight)
    }

}
