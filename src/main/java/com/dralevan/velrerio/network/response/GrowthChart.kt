/*
 * Groups daily balances and monthly deposit summaries; either list may be null.
 */
package com.dralevan.velrerio.network.response

import com.google.gson.annotations.Expose

data class GrowthChart(
  @Expose val dailyBalance: List<DailyBalance>?,
  @Expose val monthlyDepositSummary: List<MonthlyDepositSummary>?
)
