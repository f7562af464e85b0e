/*
 * Holds a month number with the list of per-deposit-type projections for that month.
 */
package com.dralevan.velrerio.network.response

import com.google.gson.annotations.Expose

data class MonthlyProjection(
    @Expose val month: Int,
    @Expose val projection: List<Projection>
)
