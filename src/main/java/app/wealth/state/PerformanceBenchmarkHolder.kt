/*
 * Pairs a performance period with a benchmark holder as one value.
 */
package app.wealth.state

import app.wealth.model.PerformancePeriod

data class PerformanceBenchmarkHolder(
    val performancePeriod: PerformancePeriod,
    val benchmarkHolder: BenchmarkHolder
)
