/*
 * Ties a date to the list of deposits summarized for that month.
 */
package com.dralevan.velrerio.network.response

import com.google.gson.annotations.Expose
import java.util.Date

data class MonthlyDepositSummary(
  @Expose val date: Date,
  @Expose val deposits: List<Deposit>
)
