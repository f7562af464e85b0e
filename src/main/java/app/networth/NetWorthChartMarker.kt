/*
 * Fills and positions the chart's pop-up marker for a touched point, showing assets, liabilities
 * or net worth plus the month and year from the data row at the entry's index. refreshContent
 * picks the label, text, colour and background, stores the index in selectedIndex, then calls
 * super.b. getOffset later reads that same index to choose the placement, so it depends on
 * refreshContent having run for the current entry.
 */
package app.networth

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import app.format.DateUtils2
import app.networth2.NetWorthPerformanceModel
import app.resources.ResourceProvider
import com.dralevan.wealth.R
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF

class NetWorthChartMarker(context: Context, private val data: List<NetWorthPerformanceModel>) :
    MarkerView(context, R.layout.networth_chart_marker) {

    private var titleView: TextView
    private var dateView: TextView
    private var valueView: TextView
    private var layout: LinearLayout
    /**
     * Written by refreshContent and read by getOffset; it stays 0 until the first highlight.
     */
    private var selectedIndex: Int = 0
    private val resourceProvider: ResourceProvider = ResourceProvider.create(context)
    /**
     * The three labels are resolved once, at construction, from the given context.
     */
    private var assetsLabel = context.getString(R.string.assets)
    private var liabilitiesLabel = context.getString(R.string.liabilities)
    private var netWorthLabel = context.getString(R.string.net_worth)

    init {
        titleView = findViewById(R.id.title)
        dateView = findViewById(R.id.date)
        valueView = findViewById(R.id.value)
        layout = findViewById(R.id.llayout_networth_chart_marker)
    }

    private fun updateContent(newTitle: String, value: String, useColor: Int, bkgrdId: Int) {
        titleView.text = newTitle
        valueView.text = value
        valueView.setTextColor(useColor)
        layout.setBackgroundResource(bkgrdId)
    }

    // override this to perform any changes to your MarkerView according to the entry and highlight object
    override fun refreshContent(e: Entry, highlight: Highlight) {
        // The value of e.f() is truncated to an Int and used as a position in data, so it must lie
        // in 0 until data.size or data.get throws.
        selectedIndex = e.f().toInt()
        if (e is BarEntry) {
            // For bar entries, a highlight.g() of 0 shows assets; any other value shows the
            // negative-formatted liabilities in black.
            if (highlight.g() == 0) {
                updateContent(
                    assetsLabel, data.get(selectedIndex).assetsFormatted,
                    resourceProvider.getColor(R.color.mc_barchart),
                    R.drawable.networth_chart_asset_marker_bkgrd
                )
            } else {
                updateContent(
                    liabilitiesLabel, data.get(selectedIndex).liabilitiesFormattedNegative,
                    resourceProvider.getColor(R.color.black),
                    R.drawable.networth_chart_liability_marker_bkgrd
                )
            }
        } else {
            // Any entry that is not a BarEntry is shown as net worth.
            updateContent(
                netWorthLabel, data.get(selectedIndex).netWorthFormatted,
                resourceProvider.getColor(R.color.plum),
                R.drawable.networth_chart_networth_marker_bkgrd
            )
        }
        // The date always comes from the same row as the value, formatted as short month name and
        // four-digit year.
        dateView.text = DateUtils2.formatMonthYear(
            data.get(selectedIndex).month,
            data.get(selectedIndex).year, "MMM yyyy"
        )

        super.b(e, highlight)
    }

    override fun getOffset(): MPPointF {

        // Example: a 200-px-wide marker at the last index shifts by -180, so its right edge sits
        // 20 px past the point; at any other index it shifts by -100 and is centred.
        val offset = if (isLastIndex(selectedIndex, data.size)) {
            (-width + 20).toFloat()
        } else {
            // center the marker horizontally
            (-(width / 2)).toFloat()
        }
        // place the marker above the selected entry
        val h = (-height).toFloat() - 0.0f

        return MPPointF(
            offset, h
        )
    }

    private fun isLastIndex(selectedIndex: Int, listSize: Int): Boolean {
        return selectedIndex == listSize - 1
    }

}
