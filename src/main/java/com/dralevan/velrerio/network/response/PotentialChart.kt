/*
 * Groups the chart data: totals per deposit type, average data, monthly projections and a year
 * count.
 */
package com.dralevan.velrerio.network.response

import com.google.gson.annotations.Expose

data class PotentialChart(
    @Expose val totalProjections: List<TotalProjection>,
    @Expose val numberOfYears: Int,
    @Expose val averageData: List<AverageData>,
    @Expose val monthlyProjections: List<MonthlyProjection>
)
