/*
 * Sets up a CombinedChart that draws the given bar data together with one line data set. render
 * passes straight through to configureChart. configureChart applies the marker, axis, legend and
 * description settings, then attaches the combined data, and only after that styles the right
 * axis. The performance models feed both the marker and the month labels on the x axis.
 */
package app.detail.inject

import app.wealth.ui.MonthAxisFormatter
import app.networth.NetWorthChartMarker
import com.dralevan.wealth.R
import com.github.mikephil.charting.charts.CombinedChart
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.CombinedData
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.LargeValueFormatter
import app.networth2.NetWorthPerformanceModel

fun render(
  chart: CombinedChart,
  performanceViewModels: List<NetWorthPerformanceModel>,
  chartData: BarData,
  performanceChartModel: LineDataSet
) {
  configureChart(chart, performanceViewModels, chartData, performanceChartModel)
}

private fun configureChart(
  chart: CombinedChart,
  performanceViewModels: List<NetWorthPerformanceModel>,
  chartData: BarData,
  performanceChartModel: LineDataSet
) {
  val res = chart.resources
  val context = chart.context

  // The marker gets the same list of performance models as the x-axis formatter.
  chart.setMarker(NetWorthChartMarker(context, performanceViewModels))
  chart.setScaleEnabled(false)

  chart.xAxis.apply {
    i(12f)
    T(com.github.mikephil.charting.components.XAxis.XAxisPosition.BOTTOM)
    K(1f)
    P(MonthAxisFormatter(performanceViewModels))
    I(false)
    O(chartData.x() / 2f)
    N(chartData.x() / 2f)
  }

  chart.axisLeft.apply {
    J(false)
    g(false)
  }

  chart.legend.g(false)
  chart.description.g(false)
  chart.setExtraBottomOffset(10F)

  val cd = CombinedData().apply {
    // The single line data set is wrapped in a one-element list to build the LineData.
    listOf(performanceChartModel).let(::LineData)
      .also { G(it) }
    F(chartData)
  }

  chart.setData(cd)

  chart.axisRight.apply {
    P(LargeValueFormatter().apply {
      // The suffix strings for the large-value formatter come from the
      // net_worth_chart_value_suffixes array resource.
      i(res.getStringArray(R.array.net_worth_chart_value_suffixes))
    })
    i(12f)
    H(false)
    k(16F, 8F, 0F)
  }
  chart.g(1500, 1000)
}
