/*
 * Pairs a deposit type string with its aggregated savings amount, held as BigDecimal.
 */
package com.dralevan.velrerio.network.response

import com.google.gson.annotations.Expose
import java.math.BigDecimal

data class Projection(
    @Expose val depositType: String,
    @Expose val aggregatedSavings: BigDecimal
)
