/*
 * Holds the chart data sets from the last successful load, one per month in the service's order,
 * so the presenter can look them up by chip index. It also builds placeholder rows for months that
 * have no entries.
 */
package app.growth

import android.content.res.Resources
import account5.ChartDataSet
import account5.ChartEntry
import account5.toDepositRow
import com.dralevan.velrerio.network.DepositType
import com.dralevan.velrerio.network.response.Deposit
import java.math.BigDecimal

class GrowthModel {
    private var summaries: List<ChartDataSet> = listOf()

    fun getSummary(index: Int): ChartDataSet? {
        // Returns null for any out-of-range index, including when the list is still empty at the
        // start.
        return summaries.getOrNull(index)
    }

    fun getSummaries(): List<ChartDataSet> {
        return summaries
    }

    fun setSummaries(summaries: List<ChartDataSet>) {
        this.summaries = summaries
    }

    /**
     * Builds two zero-amount rows, OTHER then INTEREST, which fill the list when the selected
     * month has no entries.
     */
    fun buildDefaultDeposits(resources: Resources): List<ChartEntry> {
        return arrayListOf(
                Deposit(DepositType.OTHER.value, BigDecimal.ZERO).toDepositRow(resources),
                Deposit(DepositType.INTEREST.value, BigDecimal.ZERO).toDepositRow(resources)
                          )
    }
}
