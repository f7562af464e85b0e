/*
 * Pairs a deposit type string with its total projected amount, held as BigDecimal.
 */
package com.dralevan.velrerio.network.response

import com.google.gson.annotations.Expose
import java.math.BigDecimal

data class TotalProjection(
    @Expose val depositType: String,
    @Expose val totalProjections: BigDecimal
)
