/*
 * Groups net worth account rows by group type and derives per-group totals, percent labels and
 * donut segments. Sums use BigDecimal built from each double's string form. The public extensions
 * only delegate to the private ones.
 */
package wealth.overview.mapper

import app.networth2.NetWorthAccountDetailsModel
import app.ui.view.DonutData
import java.math.BigDecimal

fun List<NetWorthAccountDetailsModel>.groupAccounts(): List<List<NetWorthAccountDetailsModel>> =
  groupAccountsByType()

fun List<NetWorthAccountDetailsModel>.toChartSegment(): DonutData = buildChartSegment()

fun List<NetWorthAccountDetailsModel>.totalBalance(): Double = sumBalances()

fun List<NetWorthAccountDetailsModel>.totalPercentLabel(): String = sumPercents()

fun String.formatAccountNames(): String = replaceListSeparators()

/**
 * Example: "A, B" becomes "A,\nB", so each listed name starts a new line.
 */
private fun String.replaceListSeparators(): String = replace(", ", ",\n")

/**
 * groupBy keeps group types in order of first appearance and keeps rows in input order, so the
 * input order sets the order of the output.
 */
private fun List<NetWorthAccountDetailsModel>.groupAccountsByType():
  List<List<NetWorthAccountDetailsModel>> = groupBy { it.groupType }.values.toList()

private fun List<NetWorthAccountDetailsModel>.buildChartSegment(): DonutData {
  // first() throws on an empty list. The callers pass only groups produced by groupBy, which are
  // never empty.
  return DonutData(sumBalances().toFloat(), first().groupType.color)
}

private fun List<NetWorthAccountDetailsModel>.sumBalances(): Double {
  // Going through toString avoids binary drift. Example: 0.1 + 0.2 sums to 0.3 rather than
  // 0.30000000000000004.
  return fold(BigDecimal.ZERO) { acc, model ->
    acc + BigDecimal(model.balance.toString())
  }.toDouble()
}

private fun List<NetWorthAccountDetailsModel>.sumPercents(): String {
  val total = fold(BigDecimal.ZERO) { acc, model ->
    acc + BigDecimal(model.balancePercent.toString())
  }.toDouble()

  return total.formatPercent()
}

// Formats a percent for a grouped list; exactly 100 is shown without a decimal place.
fun Double.formatPercent(): String {
  // Other values keep Double formatting. Example: 50.0 gives "50.0%" and 40.5 gives "40.5%".
  val number: Number = if (this == 100.0) toInt() else this
  return "$number%"
}
