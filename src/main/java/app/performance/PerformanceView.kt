package app.performance

import account5.ChartEntry

/**
 * The savings performance screen as its presenter drives it.
 */
interface PerformanceView {
    fun showProgressBar()
    fun hideProgressBar()
    fun showChart(items: List<ChartEntry>)
    fun setOutageVisible(visible: Boolean)
    fun setEmptyStateVisible(visible: Boolean)
    fun setContentVisibility(visible: Boolean)
}
