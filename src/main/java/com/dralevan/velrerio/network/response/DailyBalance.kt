/*
 * Pairs a date with the account balance recorded on that date.
 */
package com.dralevan.velrerio.network.response

import com.google.gson.annotations.Expose
import java.math.BigDecimal
import java.util.Date

data class DailyBalance(
  @Expose val date: Date,
  @Expose val accountBalanceOnDate: BigDecimal
)
