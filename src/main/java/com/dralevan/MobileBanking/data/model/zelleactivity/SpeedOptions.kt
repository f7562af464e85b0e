/*
 * Pairs a speed type label with a nullable BigDecimal remaining limit.
 */
package com.dralevan.MobileBanking.data.model.zelleactivity

import java.math.BigDecimal

data class SpeedOptions(val speedType: String? = null, val remainingLimit: BigDecimal? = null)
