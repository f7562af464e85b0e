package app.growth

import account5.ChartEntry
import app.dialog2.LoadingView

/**
 * The growth screen as its presenter sees it: monthly deposit chart, month chips, totals and the
 * empty, outage and loading states.
 */
interface GrowthView : LoadingView {
    fun setContentVisibility(show: Boolean)

    fun showChips(items: List<Pair<String, String>>)

    fun setAdapterItems(items: List<ChartEntry>)

    fun showChartEntries(entries: List<ChartEntry>)

    fun showTotal(formattedTotal: String)

    fun showEmptyState(show: Boolean)

    fun showEmptyData(show: Boolean)

    fun showChart(show: Boolean)

    fun showOutage(show: Boolean)
}
