package com.dralevan.velrerio.network.response

import com.google.gson.annotations.Expose
import java.math.BigDecimal

/***
 * Average Data Class
 */
data class AverageData(
  @Expose val depositType: String,
  @Expose val defaultIndicator: Boolean,
  @Expose val enrolledFlag: Boolean,
  @Expose val monthlySavings: BigDecimal
)
